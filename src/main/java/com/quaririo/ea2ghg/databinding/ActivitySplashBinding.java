/*
 * Wraps the inflated splash layout and holds typed references to its image view and inner linear
 * layout. Both inflate overloads inflate the layout without attaching it, optionally add it to the
 * parent, then pass the root to bind, which looks up each required child by ID and fails on the
 * first one absent. The root view must be a LinearLayout, since bind casts it.
 */
package com.quaririo.ea2ghg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaririo.ea2ghg.R;

public final class ActivitySplashBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImage;

  public final LinearLayout splashScreen;

  private ActivitySplashBinding(LinearLayout rootView, ImageView ivImage,
      LinearLayout splashScreen) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.splashScreen = splashScreen;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false and attaching happens in the next step, so with attachToParent
    // true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.splashScreen;
      LinearLayout splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      return new ActivitySplashBinding((LinearLayout) rootView, ivImage, splashScreen);
    }
    // Reached only through a break, with id still holding the ID that failed; for example, if
    // iv_image is found but splashScreen is not, the message names splashScreen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
