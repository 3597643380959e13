/*
 * Wraps one Activity to show and hide two kinds of dialog: a single reusable progress dialog with
 * a custom layout, and button alert dialogs built fresh on each call. Every show and dismiss path
 * first checks that the activity exists and is not finishing, so calls made once the activity
 * starts closing do nothing. The progress dialog is built lazily and reused while it is held.
 * dismissProgressDialog drops it, so the next show builds a new one. Only the most recently shown
 * alert is kept for dismissAlertDialog.
 */
package com.seltebex.texaspoker.slovenski.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.seltebex.texaspoker.slovenski.R;

public class DialogTools {

    /**
     * Holds only the last alert shown; each show method overwrites it without closing an earlier
     * one.
     */
    private AlertDialog mAlertDialog = null;

    /**
     * Null until the first showProgressDialog, and null again after dismissProgressDialog runs
     * past its activity check.
     */
    public Dialog m_transparentDlg = null;

    private Activity mActivity = null;

    public DialogTools(Activity _activity) {
        mActivity = _activity;
    }
    
    /**
     * Only dismisses the progress dialog; the caller's reference is left as it is, and a null
     * argument is ignored.
     */
    public static void setDialogToolsNull(DialogTools _dialogTools) {
        if (_dialogTools != null) {
            _dialogTools.dismissProgressDialog();
        }
    }

    public void showProgressDialog() {
        try{
		    // Returning while the dialog is already showing keeps repeated calls from stacking
		    // show() calls on the same dialog.
		    if ( (mActivity == null) || mActivity.isFinishing() || (m_transparentDlg != null && m_transparentDlg.isShowing()) ){
		        	return;
		    }
	
	        if (m_transparentDlg == null) {
	            m_transparentDlg = new Dialog(mActivity, R.style.Progress_dialogstyle);
	            m_transparentDlg.setCanceledOnTouchOutside(false);
	            // ViewPager.LayoutParams serves only as a generic ViewGroup.LayoutParams here,
	            // sizing the inflated view to wrap its content.
	            android.support.v4.view.ViewPager.LayoutParams params = new android.support.v4.view.ViewPager.LayoutParams();
	            params.width = android.support.v4.view.ViewPager.LayoutParams.WRAP_CONTENT;
	            params.height = android.support.v4.view.ViewPager.LayoutParams.WRAP_CONTENT;
	            LayoutInflater l_layoutInflater = (LayoutInflater) mActivity
	                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            View l_view = l_layoutInflater.inflate(R.layout.progress_dialog, null);
	            m_transparentDlg.setContentView(l_view, params);
	        }
	        m_transparentDlg.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public boolean isShowProgressDialog(){
        if ( (mActivity == null) || mActivity.isFinishing() || (m_transparentDlg == null) || (m_transparentDlg.isShowing() == false) ){
    	    	return false;
        }
        return true;
    }

    public void dismissProgressDialog() {
    	try{
	        // When the activity is finishing this returns before the field is cleared, so the old
	        // dialog stays held.
	        if ( (mActivity == null) || mActivity.isFinishing() ){
	        	return;
	        }
	        
	        if (m_transparentDlg != null && m_transparentDlg.isShowing()) {
	            m_transparentDlg.dismiss();
	        }
	        
	        // Cleared even if the dialog was not showing, so the next show inflates a fresh
	        // layout.
	        m_transparentDlg = null;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    public void showAlertDialog(String _sMessage,
            boolean _isShowCancel,
            DialogInterface.OnClickListener _onPositiveBtnListener,
            DialogInterface.OnClickListener _onNegativeBtnListener) {
    	
    	if ( (mActivity == null) || mActivity.isFinishing() ){
        	return;
        }
    	
        AlertDialog.Builder l_Builder = new AlertDialog.Builder(mActivity);
        l_Builder.setMessage(_sMessage);
        l_Builder.setPositiveButton(mActivity.getString(R.string.OK), _onPositiveBtnListener);
        // Without _isShowCancel only the OK button appears, and the negative listener is ignored.
        if (_isShowCancel) {
            l_Builder.setNegativeButton(mActivity.getString(R.string.dialog_cancel),
            		_onNegativeBtnListener);
        }

        mAlertDialog = l_Builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }
    
    public void dismissAlertDialog() {
    	if (mAlertDialog != null) {
            // cancel() also fires any cancel listener set on the dialog, which dismiss() would
            // not.
            mAlertDialog.cancel();
        }
    }   
    
    public void showSureCancelAlertDialog(String _sMessage,
            String _sOKString,
            DialogInterface.OnClickListener _onPositiveBtnListener) {
    	
    	if ( (mActivity == null) || mActivity.isFinishing() ){
        	return;
        }
    	
        AlertDialog.Builder l_Builder = new AlertDialog.Builder(mActivity);
        l_Builder.setMessage(_sMessage);
        l_Builder.setPositiveButton(_sOKString, _onPositiveBtnListener);
        // The cancel button gets its own listener, which cancels whatever mAlertDialog holds at
        // click time; that is this dialog unless another alert was shown since.
        l_Builder.setNegativeButton(mActivity.getString(R.string.alert_dialog_cancel),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dismissAlertDialog();
                                        }
                                    });

        mAlertDialog = l_Builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }
    
    public void showSureAlertDialog(String _sMessage) {
    	
    	
    	if ( (mActivity == null) || mActivity.isFinishing() ){
        	return;
        }
    	
        AlertDialog.Builder l_Builder = new AlertDialog.Builder(mActivity);
        l_Builder.setMessage(_sMessage);

        // The single OK button sits in the negative slot, and clicking it cancels whatever alert
        // mAlertDialog then holds.
        l_Builder.setNegativeButton(mActivity.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismissAlertDialog();
            }
        });

        mAlertDialog = l_Builder.create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

}
