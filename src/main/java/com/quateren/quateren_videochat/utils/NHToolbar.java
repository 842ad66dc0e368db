package com.quateren.quateren_videochat.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import io.quateren.quaterenVideoChat.R;

/**
 * A Toolbar with optional textviews for a subtitle and a button.
 */
public class NHToolbar extends Toolbar {

    public TextView titleView;
    public TextView subTitleView;
    public TextView toolbarButton;
    public ImageView rightImageButton;

    public NHToolbar(Context context, AttributeSet attributeSet){
        super(context,attributeSet);

        // Clear the default title; titles are shown in the custom title view.
        super.setTitle("");
    }

    /**
     * Get the TextView which represents the subtitle for the toolbar.
     * The subtitle is hidden, when the string set by setSubtitle is
     * empty.
     */
    public TextView getSubTitleView(){
        // Looked up once and cached; returns null if the layout holds no view with this id.
        if(subTitleView == null){
            subTitleView = findViewById(R.id.toolbarSubTitle);
        }

        return subTitleView;
    }

    /**
     * Get the TextView which represents the title for the toolbar.
     * Do not call this function before the tool bar is inflated to the parent layout
     */
    public TextView getTitleView(){

        if (titleView == null){
            titleView = findViewById(R.id.toolbarTitle);
        }

        return titleView;
    }

    /**
     * Get the TextView which represents a button for the toolbar.
     * It is made visible by setButton.
     * Do not call this function before the tool bar is inflated to the parent layout
     */
    public TextView getToolbarButton(){

        if (toolbarButton == null){
            toolbarButton = findViewById(R.id.toolbarButton);
        }

        return toolbarButton;
    }


    public ImageView getToolbarRightImageButton(){

        if (rightImageButton == null){
            rightImageButton = findViewById(R.id.toolbar_rightbutton);
        }

        return rightImageButton;
    }


    /**
     * Register a listener for Back Icon (left side image)
     * @param listener listener to perform one some action when Back icon is pressed
     */
    public void setBackIconListener(NHToolbar.BackIconClickListener listener){
        setNavigationOnClickListener(listener);
    }


    /**
     * Set the color of the right side button
     */
    public void setButtonColor(int color){
        // The background is made transparent so only the text color marks the button.
        getToolbarButton().setBackgroundColor(getResources().getColor(android.R.color.transparent));
        getToolbarButton().setTextColor(color);
    }


    /* Set listener for right icon (Mostly it is a button)
     * @param listener listener to perform an action for right icon (button)
     */
    public void setRightIconListener(NHToolbar.RightIconClickListener listener){

        // The right image button may be missing from the layout, so the lookup is checked for null
        // before use.
        if (getToolbarRightImageButton() != null){
            getToolbarRightImageButton().setOnClickListener(listener);
        }
    }



    /**
     * Set the subtitle for the toolbar.
     *
     * @param id The resource id of the text to display in the ActionBar/Toolbar.
     */
    @Override
    public void setSubtitle(int id){
        // Resolves the string and then uses the CharSequence overload, so the same hide-when-empty
        // rule applies.
        setSubtitle(getResources().getString(id));
    }

    /**
     * Set the subtitle color.
     *
     * @param id The color to set
     */
    public void setSubtitleColor(int id){
        getSubTitleView().setTextColor(id);
    }


    /**
     * Sets the title for the toolbar.
     *
     * @param id The resource id of the text to display in the ActionBar/Toolbar.
     */
    @Override
    public void setTitle(int id){
        getTitleView().setText(id);
    }


    /**
     * Set the title color.
     *
     * @param id The color to set
     */
    public void setTitleColor(int id){
        getTitleView().setTextColor(id);
    }

    public void setNavigationIconColor(int color){

        // The arrow icon is set first so there is an icon to tint; any earlier navigation icon is
        // replaced.
        setNavigationIcon(R.drawable.arrow_left);

        if(getNavigationIcon() != null){
            // SRC_IN keeps the icon shape and replaces its colors with the given color.
            getNavigationIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }


    /**
     * Set the image (right side) for the toolbar.
     * @param rightImageId Image resourse ID
     * @param tintColor color for the image
     */
    public void setRightImageButton(int rightImageId, int tintColor){

        if (getToolbarRightImageButton() != null){
            getToolbarRightImageButton().setVisibility(VISIBLE);
            // The drawable becomes the view background rather than its image source.
            Drawable drawableImg = getResources().getDrawable(rightImageId);
            drawableImg.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            getToolbarRightImageButton().setBackground(drawableImg);
        }

    }

    /**
     * Set the text on the optional button.
     *
     * @param text     The text to be set.
     * @param listener The listener of the button to be placed in the optional button.
     */
    public void setButton(String text, OnClickListener listener){
        getToolbarButton().setVisibility(VISIBLE);
        getToolbarButton().setText(text);
        getToolbarButton().setOnClickListener(listener);
    }

    /**
     * Sets the subtitle for the toolbar.
     *
     * @param subtitle The text to display in the ActionBar/Toolbar.
     */
    @Override
    public void setSubtitle(CharSequence subtitle){
        TextView subTitleView = getSubTitleView();
        // A null subtitle throws here; an empty one hides the view but still sets the text.
        if(subtitle.toString().isEmpty()){
            subTitleView.setVisibility(View.GONE);
        }else{
            subTitleView.setVisibility(View.VISIBLE);
        }
        subTitleView.setText(subtitle);
    }

    /**
     * Sets the title for the toolbar.
     *
     * @param title The text to display in the ActionBar/Toolbar.
     */
    @Override
    public void setTitle(CharSequence title){
        getTitleView().setText(title);
    }


    /**
     * Interface definition for a callback to be invoked when a view is clicked.
     *
     */
    public interface BackIconClickListener extends OnClickListener {
    }


    /**
     * Interface definition for a callback to be invoked when a view is clicked.
     *
     */
    public interface RightIconClickListener extends OnClickListener {
    }
}
