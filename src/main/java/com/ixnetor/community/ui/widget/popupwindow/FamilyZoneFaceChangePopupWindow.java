package com.ixnetor.community.ui.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Choice of where a new family logo comes from: the camera (result 16, picture written to the given uri)
 * or the gallery (result 17); the fragment receives the activity result.
 */
public class FamilyZoneFaceChangePopupWindow extends OptionsPopupWindow {
    private final Fragment fragment;
    private final Uri imageUri;

    public FamilyZoneFaceChangePopupWindow(Context context, Fragment fragment, Uri imageUri) {
        super(context);
        this.fragment = fragment;
        this.imageUri = imageUri;
    }

    @Override
    void buildOptions() {
        addOption("Take photo", new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                fragment.startActivityForResult(intent, 16);
            }
        });
        addOption("Choose from album", new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                fragment.startActivityForResult(intent, 17);
            }
        });
    }
}
