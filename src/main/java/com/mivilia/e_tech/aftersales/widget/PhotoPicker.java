/*
 * Compound view that keeps an ordered list of picked photo URIs and draws it onto four slots.
 * onClick sends a gallery request only from the slot just after the last photo. onActivityResult
 * adds the chosen URI at the end, and onDelete removes a photo and moves the later ones down. Each
 * change ends in refresh, which redraws every slot from the list.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to four photos picked from the gallery. Slot one is always shown; each further slot appears
 * once the one before it holds a photo. Tapping the first empty slot opens the gallery through the
 * host activity, which hands the result back through onActivityResult.
 */
public class PhotoPicker extends LinearLayout {
    /**
     * Request code of the gallery pick; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_PICK_PHOTO = 0x5050;

    /**
     * Slots two to four sit in frames that refresh shows or hides; slot one has no frame field
     * because it is never hidden.
     */
    @BindView(R.id.frame2) FrameLayout frame2;
    @BindView(R.id.frame3) FrameLayout frame3;
    @BindView(R.id.frame4) FrameLayout frame4;
    @BindView(R.id.img1) ImageView image1;
    @BindView(R.id.img2) ImageView image2;
    @BindView(R.id.img3) ImageView image3;
    @BindView(R.id.img4) ImageView image4;
    @BindView(R.id.delete1) ImageView delete1;
    @BindView(R.id.delete2) ImageView delete2;
    @BindView(R.id.delete3) ImageView delete3;
    @BindView(R.id.delete4) ImageView delete4;

    /**
     * Photos in slot order; refresh keeps the slots in step with this list, and onActivityResult
     * stops it at four.
     */
    private final List<Uri> photos = new ArrayList<>();

    public PhotoPicker(Context context) {
        this(context, null);
    }

    public PhotoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_photo_picker, this, true);
        ButterKnife.bind(this);
        // Draws the empty state straight away, so only slot one shows, with no photo and no delete
        // icon.
        refresh();
    }

    public List<Uri> getPhotos() {
        // Returns the list the view draws from, not a copy; changes made through it appear on
        // screen only at the next refresh.
        return photos;
    }

    void onClick(View v) {
        // Maps the tapped view to its slot, 0 to 3, or to -1 if it is none of the four images.
        int slot = indexOf(v, image1, image2, image3, image4);
        // Only the first empty slot picks; a filled one keeps its photo until deleted.
        if (slot != photos.size() || !(getContext() instanceof Activity)) return;
        // Any app that can supply an image may answer. The Activity check above is needed because
        // only an Activity can start a request for a result.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_PICK_PHOTO);
    }

    void onDelete(View v) {
        int slot = indexOf(v, delete1, delete2, delete3, delete4);
        // A delete on an empty slot is ignored. Removing moves later photos down one slot:
        // deleting slot 2 of 3, for example, moves photo 3 into slot 2.
        if (slot < photos.size()) {
            photos.remove(slot);
            refresh();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early on another request code, a cancel or an empty answer, leaving the list
        // unchanged.
        if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        // A fifth photo is dropped, so the list never holds more than four.
        if (photos.size() < 4) {
            photos.add(data.getData());
            refresh();
        }
    }

    private void refresh() {
        ImageView[] images = {image1, image2, image3, image4};
        ImageView[] deletes = {delete1, delete2, delete3, delete4};
        // Slot one has no frame, hence the null at index 0.
        FrameLayout[] frames = {null, frame2, frame3, frame4};
        for (int i = 0; i < 4; i++) {
            boolean filled = i < photos.size();
            if (filled) images[i].setImageURI(photos.get(i));
            else images[i].setImageDrawable(null);
            deletes[i].setVisibility(filled ? VISIBLE : GONE);
            // Frames up to and including index photos.size() show, which makes every filled slot
            // and the next empty one visible. With 2 photos, frames 2 and 3 show and frame 4 is
            // hidden; with 4 photos, all show.
            if (frames[i] != null) frames[i].setVisibility(i <= photos.size() ? VISIBLE : GONE);
        }
    }

    private static int indexOf(View v, View... views) {
        for (int i = 0; i < views.length; i++) if (views[i] == v) return i;
        return -1;
    }
}
