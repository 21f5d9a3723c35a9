/*
 * Wraps PopupWindow so showing and dismissing go ahead only when ActivityUtils.isContextAlive
 * accepts the popup's context. Exceptions from those calls and from update are printed rather than
 * thrown. The context comes from mContext, which only the Context-taking constructors set, or else
 * from the content view. Only the single-Context constructor applies MultiLanguageUtil's current
 * language.
 */
package popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import common.support.base.BaseApp;

import language.support.util.MultiLanguageUtil;

import app.common.ActivityUtils;

public class SafePopupWindow extends PopupWindow{
    private Context mContext;
    public SafePopupWindow(Context context) {
        super(context);
        mContext = context;

        // Runs after super, applying the language to the same context stored above; the other
        // Context constructors skip this.
        MultiLanguageUtil.getInstance().setLanguage(context, MultiLanguageUtil.getInstance().getLanguageType());
    }

    /**
     * Prefers the constructor's context, then the content view's, and returns null when neither is
     * set.
     */
    private Context getContext(){
        if(mContext!=null) return mContext;
        if(getContentView()!=null){
            return getContentView().getContext();
        }
        return null;
    }

    @Override
    public void dismiss() {
        try{
            // When the context is not alive, dismiss is skipped and the popup stays open.
            if(ActivityUtils.isContextAlive(getContext())){
                super.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        try{
            if(ActivityUtils.isContextAlive(getContext())){
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try{
            if(ActivityUtils.isContextAlive(getContext())){
                super.showAtLocation(parent, gravity, x, y);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        try{
            // Unlike show and dismiss, update has no context check; only its exceptions are
            // caught.
            super.update(x, y, width, height, force);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public SafePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    public SafePopupWindow() {
    }

    public SafePopupWindow(View contentView) {
        super(contentView);
    }

    public SafePopupWindow(int width, int height) {
        super(width, height);
    }

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
