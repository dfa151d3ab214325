/*
 * Maps Android data binding layout ids and view tags to this package's nine binding classes so
 * that inflated layouts get the matching binding object. A requested layout resource id is first
 * turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is
 * checked against the one tag string that layout may carry before the binding is built.
 * InnerLayoutIdLookup runs the reverse way, from tag string to resource id, and InnerBrLookup
 * turns variable ids into names. Layouts not listed here are left to the mapper returned by
 * collectDependencies.
 */
package com.app.filmywood;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.filmywood.databinding.ActivityMovieBindingImpl;
import com.app.filmywood.databinding.ChildLockBottomBindingImpl;
import com.app.filmywood.databinding.ChildLockBottomSplashBindingImpl;
import com.app.filmywood.databinding.CustomSharePopupBindingImpl;
import com.app.filmywood.databinding.EpisodesSelectBindingImpl;
import com.app.filmywood.databinding.FirebaseRunMovieFragmentBindingImpl;
import com.app.filmywood.databinding.MovieListItemBindingImpl;
import com.app.filmywood.databinding.OtpVerifyBottomBindingImpl;
import com.app.filmywood.databinding.OtpVerifyPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because a SparseIntArray lookup gives 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYMOVIE = 1;

  private static final int LAYOUT_CHILDLOCKBOTTOM = 2;

  private static final int LAYOUT_CHILDLOCKBOTTOMSPLASH = 3;

  private static final int LAYOUT_CUSTOMSHAREPOPUP = 4;

  private static final int LAYOUT_EPISODESSELECT = 5;

  private static final int LAYOUT_FIREBASERUNMOVIEFRAGMENT = 6;

  private static final int LAYOUT_MOVIELISTITEM = 7;

  private static final int LAYOUT_OTPVERIFYBOTTOM = 8;

  private static final int LAYOUT_OTPVERIFYPOPUP = 9;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 9 matches
   * the nine entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie, LAYOUT_ACTIVITYMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_lock_bottom, LAYOUT_CHILDLOCKBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_lock_bottom_splash, LAYOUT_CHILDLOCKBOTTOMSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_share_popup, LAYOUT_CUSTOMSHAREPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.episodes_select, LAYOUT_EPISODESSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.firebase_run_movie_fragment, LAYOUT_FIREBASERUNMOVIEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.movie_list_item, LAYOUT_MOVIELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_verify_bottom, LAYOUT_OTPVERIFYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_verify_popup, LAYOUT_OTPVERIFYPOPUP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, passing R.layout.episodes_select gives 5 and leads to the
    // EpisodesSelectBindingImpl case, while a layout id not in the table gives 0 and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag checked here is the string that names the layout the view was inflated from, so a
      // view with no tag cannot be matched to any binding and fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, ending in "_0"; any other tag on a known layout throws
      // IllegalArgumentException rather than returning null, so only an unknown layout id gives
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMOVIE: {
          if ("layout/activity_movie_0".equals(tag)) {
            return new ActivityMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDLOCKBOTTOM: {
          if ("layout/child_lock_bottom_0".equals(tag)) {
            return new ChildLockBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_lock_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_CHILDLOCKBOTTOMSPLASH: {
          if ("layout/child_lock_bottom_splash_0".equals(tag)) {
            return new ChildLockBottomSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for child_lock_bottom_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSHAREPOPUP: {
          if ("layout/custom_share_popup_0".equals(tag)) {
            return new CustomSharePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_share_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_EPISODESSELECT: {
          if ("layout/episodes_select_0".equals(tag)) {
            return new EpisodesSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for episodes_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FIREBASERUNMOVIEFRAGMENT: {
          if ("layout/firebase_run_movie_fragment_0".equals(tag)) {
            return new FirebaseRunMovieFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for firebase_run_movie_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MOVIELISTITEM: {
          if ("layout/movie_list_item_0".equals(tag)) {
            return new MovieListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for movie_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPVERIFYBOTTOM: {
          if ("layout/otp_verify_bottom_0".equals(tag)) {
            return new OtpVerifyBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_verify_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_OTPVERIFYPOPUP: {
          if ("layout/otp_verify_popup_0".equals(tag)) {
            return new OtpVerifyPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for otp_verify_popup is invalid. Received: " + tag);
        }
      }
    }
    // A null result tells the caller that this mapper does not handle the layout, leaving it to
    // the mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array gives null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout in this table is bound from several root views, so after the tag check a known
    // layout still returns null here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverses the lookup: a tag such as "layout/movie_list_item_0" gives
    // R.layout.movie_list_item, and a tag not in the map gives 0.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id, and that null
    // is handed back as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper to the list, so its bindings are also searched when this
    // mapper returns null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Uses a HashMap rather than a sparse array because its keys are tag strings, not integer ids.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_movie_0", R.layout.activity_movie);
      sKeys.put("layout/child_lock_bottom_0", R.layout.child_lock_bottom);
      sKeys.put("layout/child_lock_bottom_splash_0", R.layout.child_lock_bottom_splash);
      sKeys.put("layout/custom_share_popup_0", R.layout.custom_share_popup);
      sKeys.put("layout/episodes_select_0", R.layout.episodes_select);
      sKeys.put("layout/firebase_run_movie_fragment_0", R.layout.firebase_run_movie_fragment);
      sKeys.put("layout/movie_list_item_0", R.layout.movie_list_item);
      sKeys.put("layout/otp_verify_bottom_0", R.layout.otp_verify_bottom);
      sKeys.put("layout/otp_verify_popup_0", R.layout.otp_verify_popup);
    }
  }
}
