// Stand-in for the com.hjq base library's BaseDialogFragment: the app's dialogs build their own
// Dialog (onCreateDialog), so a plain support DialogFragment serves.
package com.hjq.base;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
