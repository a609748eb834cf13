/*
 * Abstracts swapping a content view for another view and restoring it, plus layout inflation and
 * access to the context.
 */
package cn.ixmetra.driver.widge.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

	/**
	 * 获取您当前的内容视图。这个视图也将被替换后的其他视图，并也是第一
	 */
	View getCurrentLayout();

	/**
	 * 恢复到原来的视图
	 */
	void restoreView();

	/**
	 * 显示不同的视图
	 * @param view 显示视图
	 */
	void showLayout(View view);

	View inflate(int layoutId);

	/**
	 * 您ViewGroup被使用
	 */
	View getView();

	Context getContext();
}
