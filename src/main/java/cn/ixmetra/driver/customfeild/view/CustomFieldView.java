/*
 * Builds one labelled form row: a key label with a red marker, plus three value areas (an edit
 * box, a tap-to-choose text and a four-column image grid), of which setType shows the one that
 * matches a type code. init inflates layout_field into this layout, caches the child views,
 * applies the key color attribute and seeds the image list. Callers then fill the row through the
 * setters. setImgs and the grid adapter share one image list, and the grid's delegates take
 * whatever fragment setFragmentInstance stored when setType builds them.
 */
package cn.ixmetra.driver.customfeild.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.EditTextTextWatcherWrapper;
import cn.ixmetra.driver.customfeild.adapter.FirstItemDelagate;
import cn.ixmetra.driver.customfeild.adapter.OtherItemDelagate;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.widge.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class CustomFieldView extends RelativeLayout {
    /**
     * Type codes passed to setType and stored in CURRENT_TYPE; a value outside 1 to 8 matches no
     * branch there.
     */
    public static final int type_txt = 1;//普通文本
    public static final int type_number = 2 ;//数字
    public static final int type_date_ymd = 3;
    public static final int type_time = 4;
    public static final int type_ymd_time = 5;
    public static final int type_img = 6;
    public static final int type_list_singlechoice = 7;
    public static final int type_list_multichoice = 8;

    /**
     * Handed to both image delegates when setType builds the grid; null until setFragmentInstance
     * is called.
     */
    private CustomFeildFragment mCustomFeildFragment;

    /**
     * Last code given to setType. It starts as type_txt, but visibility follows the inflated
     * layout until setType is first called.
     */
    private int CURRENT_TYPE = type_txt;

    private LinearLayout llConLeft;
    private TextView tvLeftKey ;
    private View redPoint ;
    private RelativeLayout rlConTxt;
    private ClearTextView tvTextValue ;

    private LinearLayout llConImgs;
    private RecyclerView rvImgs;
    private MultiItemTypeAdapter multiItemTypeAdapter ;

    private RelativeLayout rlConEdit;
    private EditText etContent ;
    /**
     * Backing list of the grid adapter, also passed to FirstItemDelagate; init puts one fixed
     * entry at index 0 and setImgs appends after it.
     */
    private ArrayList<String> imgs = new ArrayList<>();



    public CustomFieldView(Context context) {
        super(context);
    }

    public CustomFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that receive XML attributes inflate and bind the child views.
        init(attrs);
    }


    public CustomFieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        // Inflating with this as root adds the layout's views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_field, this);
        llConLeft = findViewById(R.id.ll_con_left);
        rlConTxt = findViewById(R.id.rl_con_txt);
        tvLeftKey = findViewById(R.id.tv_key);
        redPoint = findViewById(R.id.point_red);
        tvTextValue = findViewById(R.id.tv_txt_value);

        llConImgs = findViewById(R.id.ll_con_imgs);
        rvImgs = findViewById(R.id.rv_imgs);

        rlConEdit = findViewById(R.id.rl_con_edit);
        etContent = findViewById(R.id.et_edit_content);

        TypedArray typedArray;
        // Reads the CustomField attributes from the XML; recycle must come after the last read,
        // because the array goes back to a shared pool.
        typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomField);
        // The key text is #333333 unless the attribute is set.
        int leftKeyColor = typedArray.getColor(R.styleable.CustomField_cf_leftKeyColor, Color.parseColor("#333333"));
        typedArray.getDimensionPixelSize(R.styleable.CustomField_cf_keyWidth, 50);
        typedArray.recycle();

        tvLeftKey.setTextColor(leftKeyColor);

        // Puts an entry at index 0 before any caller images, so the grid has one item even if
        // setImgs is never called.
        imgs.add("first");
    }

    //设置style
    public void setType(int type,int position) {
        // Text and number types show the edit box; date, time and list types show the
        // tap-to-choose text; the image type shows the grid. Any other value changes only
        // CURRENT_TYPE and leaves visibility as it was. position is used only for the image type.
        CURRENT_TYPE = type;
        if(CURRENT_TYPE == type_txt) {
            rlConTxt.setVisibility(GONE);
            rlConEdit.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            setEditInputType(InputType.TYPE_CLASS_TEXT);
            setEditHint("请输入");
        }
        else if(CURRENT_TYPE == type_number) {
            rlConEdit.setVisibility(VISIBLE);
            rlConTxt.setVisibility(GONE);
            llConImgs.setVisibility(GONE);
            setEditInputType(InputType.TYPE_CLASS_NUMBER);
            setEditHint("请输入");
        }
        else if(CURRENT_TYPE == type_date_ymd) {
            rlConTxt.setVisibility(VISIBLE);
            rlConEdit.setVisibility(GONE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("请点击选择");
        }
        else if(CURRENT_TYPE == type_time) {
            tvTextValue.setHint("请点击选择");
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
        }
        else if(CURRENT_TYPE == type_ymd_time) {
            tvTextValue.setHint("请点击选择");
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
        }
        else if(CURRENT_TYPE == type_img) {
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(GONE);
            llConImgs.setVisibility(VISIBLE);
            // Each image-type call makes a new layout manager and adapter over the same imgs list,
            // so the delegates get the position and fragment of the latest call; both delegates
            // are registered before the adapter is set on the grid.
            rvImgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
            multiItemTypeAdapter = new MultiItemTypeAdapter(getContext(), imgs);
            multiItemTypeAdapter.addItemViewDelegate(new FirstItemDelagate(mCustomFeildFragment,position,imgs));
            multiItemTypeAdapter.addItemViewDelegate(new OtherItemDelagate(mCustomFeildFragment,position));
            rvImgs.setAdapter(multiItemTypeAdapter);
        }
        else if(CURRENT_TYPE == type_list_singlechoice) {
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("点击选择");
        }else if(CURRENT_TYPE == type_list_multichoice) {
            rlConEdit.setVisibility(GONE);
            rlConTxt.setVisibility(VISIBLE);
            llConImgs.setVisibility(GONE);
            tvTextValue.setHint("点击选择");
        }

    }



    /**
     * Changes only the top padding and keeps the left, right and bottom values.
     */
    public void setPaddingTop(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setRedPointVisiable(int visiable) {
        redPoint.setVisibility(visiable);
    }

    public void setTvLeftKeyTxt(String txt) {
        tvLeftKey.setText(txt);
    }


    public void setTvLeftKeyTxtColor(int color) {
        tvLeftKey.setTextColor(color);
    }

    public void setEditInputType(int inputType) {
        etContent.setInputType(inputType);
    }

    public void setEditHint(String hint) {
        etContent.setHint(hint);
    }

    public void setEditContent(String editContent) {
        // Null or empty input shows an empty box, so setText is never given null.
        etContent.setText(TextUtils.isEmpty(editContent) ? "" :editContent);
    }

    public String getEditHint() {
        return  etContent.getHint().toString();
    }

    public void  setEditMaxLength(int maxLength) {
        // Replaces every filter on the box with a single length limit: with 10, typed or pasted
        // text is cut at 10 characters.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }



    public void setTextValue(String txtValue) {
        tvTextValue.setText(TextUtils.isEmpty(txtValue) ? "" : txtValue);
    }

    public void setTextValueHint(String hint) {
        tvTextValue.setHint(TextUtils.isEmpty(hint) ? "" : hint);
    }

    /**
     * Appends and never clears: with imgs holding only the first entry, two calls with [a, b]
     * leave [first, a, b, a, b]. A null or empty list changes nothing. The adapter exists only
     * after setType(type_img); before that, new entries show once the adapter is built, since it
     * reads the same list.
     */
    public void setImgs(ArrayList<String> imgList) {
        if(imgList != null && imgList.size() > 0) {
            for(int i = 0 ; i < imgList.size() ; i ++) {
                imgs.add(imgList.get(i));
            }

            if(multiItemTypeAdapter != null) {
                multiItemTypeAdapter.notifyDataSetChanged();
            }

        }
    }

    public ClearTextView getClearTv() {
        return  tvTextValue;
    }



    /**
     * Each call adds one more watcher to the edit box; earlier watchers stay attached.
     */
    public void setListener(EditTextTextWatcherWrapper watcher) {
        etContent.addTextChangedListener(watcher);
    }



    /**
     * Call before setType(type_img), which hands this fragment to the image delegates.
     */
    public void setFragmentInstance(CustomFeildFragment instance) {
        this.mCustomFeildFragment = instance;
    }
}
