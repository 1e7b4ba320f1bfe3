/*
 * Maps Android layout resource ids and view tags to data binding objects for the app's screens and
 * dialogs, as a DataBinderMapper. The single-view getDataBinder first turns a resource id into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the one string expected for that layout and builds the matching binding class. getLayoutId runs
 * the other way, from tag string to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variable ids through InnerBrLookup. The layout tables cover
 * the same set of layouts and must be kept in step when a layout is added or removed.
 */
package com.caldatec.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldatec.app.databinding.ActivityAddInventoryBindingImpl;
import com.caldatec.app.databinding.ActivityBusinessDetailsBindingImpl;
import com.caldatec.app.databinding.ActivityFullScreenViewBindingImpl;
import com.caldatec.app.databinding.ActivitySettingsBindingImpl;
import com.caldatec.app.databinding.DialogAddCommentBindingImpl;
import com.caldatec.app.databinding.DialogBusinessHoursBindingImpl;
import com.caldatec.app.databinding.DialogChangeUserTypeBindingImpl;
import com.caldatec.app.databinding.DialogCreateCollectionBindingImpl;
import com.caldatec.app.databinding.DialogCreateProjectBindingImpl;
import com.caldatec.app.databinding.DialogCropImageBindingImpl;
import com.caldatec.app.databinding.DialogDeleteBindingImpl;
import com.caldatec.app.databinding.DialogFragmentAuthBindingImpl;
import com.caldatec.app.databinding.DialogFragmentLogoutBindingImpl;
import com.caldatec.app.databinding.DialogInventoryDetailsBindingImpl;
import com.caldatec.app.databinding.DialogRateAppBindingImpl;
import com.caldatec.app.databinding.DialogRatingBindingImpl;
import com.caldatec.app.databinding.DialogSaveInventoryBindingImpl;
import com.caldatec.app.databinding.FragmentAddProjectDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentBusinessDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentChangePasswordBindingImpl;
import com.caldatec.app.databinding.FragmentChooseInventoryTypeBindingImpl;
import com.caldatec.app.databinding.FragmentCommonDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentEditBusinessDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentEditLinksBindingImpl;
import com.caldatec.app.databinding.FragmentForgotPswdBindingImpl;
import com.caldatec.app.databinding.FragmentInventoryDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentInventoryOtherDetailsBindingImpl;
import com.caldatec.app.databinding.FragmentProductViewBindingImpl;
import com.caldatec.app.databinding.FragmentProfileBindingImpl;
import com.caldatec.app.databinding.FragmentSigninBindingImpl;
import com.caldatec.app.databinding.FragmentSignupBindingImpl;
import com.caldatec.app.databinding.FragmentUploadImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static tables and no instance state, so every instance behaves the same.
 * collectDependencies names one further mapper from the data binding library alongside this one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 32 with no gaps and no zero. SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder treats anything not above 0 as unknown, so a constant of 0 would
   * make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDINVENTORY = 1;

  private static final int LAYOUT_ACTIVITYBUSINESSDETAILS = 2;

  private static final int LAYOUT_ACTIVITYFULLSCREENVIEW = 3;

  private static final int LAYOUT_ACTIVITYSETTINGS = 4;

  private static final int LAYOUT_DIALOGADDCOMMENT = 5;

  private static final int LAYOUT_DIALOGBUSINESSHOURS = 6;

  private static final int LAYOUT_DIALOGCHANGEUSERTYPE = 7;

  private static final int LAYOUT_DIALOGCREATECOLLECTION = 8;

  private static final int LAYOUT_DIALOGCREATEPROJECT = 9;

  private static final int LAYOUT_DIALOGCROPIMAGE = 10;

  private static final int LAYOUT_DIALOGDELETE = 11;

  private static final int LAYOUT_DIALOGFRAGMENTAUTH = 12;

  private static final int LAYOUT_DIALOGFRAGMENTLOGOUT = 13;

  private static final int LAYOUT_DIALOGINVENTORYDETAILS = 14;

  private static final int LAYOUT_DIALOGRATEAPP = 15;

  private static final int LAYOUT_DIALOGRATING = 16;

  private static final int LAYOUT_DIALOGSAVEINVENTORY = 17;

  private static final int LAYOUT_FRAGMENTADDPROJECTDETAILS = 18;

  private static final int LAYOUT_FRAGMENTBUSINESSDETAILS = 19;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 20;

  private static final int LAYOUT_FRAGMENTCHOOSEINVENTORYTYPE = 21;

  private static final int LAYOUT_FRAGMENTCOMMONDETAILS = 22;

  private static final int LAYOUT_FRAGMENTEDITBUSINESSDETAILS = 23;

  private static final int LAYOUT_FRAGMENTEDITLINKS = 24;

  private static final int LAYOUT_FRAGMENTFORGOTPSWD = 25;

  private static final int LAYOUT_FRAGMENTINVENTORYDETAILS = 26;

  private static final int LAYOUT_FRAGMENTINVENTORYOTHERDETAILS = 27;

  private static final int LAYOUT_FRAGMENTPRODUCTVIEW = 28;

  private static final int LAYOUT_FRAGMENTPROFILE = 29;

  private static final int LAYOUT_FRAGMENTSIGNIN = 30;

  private static final int LAYOUT_FRAGMENTSIGNUP = 31;

  private static final int LAYOUT_FRAGMENTUPLOADIMAGE = 32;

  /**
   * Translates R.layout resource ids, which are large and sparse, into the dense local ids above
   * so the switch in getDataBinder can branch on them. The initial capacity of 32 matches the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Each put pairs one layout resource with its constant. A layout left out here never reaches
    // its switch case, and getDataBinder quietly returns null for it instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_inventory, LAYOUT_ACTIVITYADDINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_details, LAYOUT_ACTIVITYBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_screen_view, LAYOUT_ACTIVITYFULLSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_comment, LAYOUT_DIALOGADDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_business_hours, LAYOUT_DIALOGBUSINESSHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_user_type, LAYOUT_DIALOGCHANGEUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_collection, LAYOUT_DIALOGCREATECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_project, LAYOUT_DIALOGCREATEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_crop_image, LAYOUT_DIALOGCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_auth, LAYOUT_DIALOGFRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_logout, LAYOUT_DIALOGFRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_inventory_details, LAYOUT_DIALOGINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rate_app, LAYOUT_DIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_rating, LAYOUT_DIALOGRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_inventory, LAYOUT_DIALOGSAVEINVENTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_project_details, LAYOUT_FRAGMENTADDPROJECTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_details, LAYOUT_FRAGMENTBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_inventory_type, LAYOUT_FRAGMENTCHOOSEINVENTORYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_details, LAYOUT_FRAGMENTCOMMONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_business_details, LAYOUT_FRAGMENTEDITBUSINESSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_links, LAYOUT_FRAGMENTEDITLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_pswd, LAYOUT_FRAGMENTFORGOTPSWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_details, LAYOUT_FRAGMENTINVENTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inventory_other_details, LAYOUT_FRAGMENTINVENTORYOTHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_view, LAYOUT_FRAGMENTPRODUCTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_image, LAYOUT_FRAGMENTUPLOADIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, which skips both the tag check and the switch and ends in
    // the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts this mapper does not know
      // may be untagged without error.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throwing a RuntimeException here, unlike the IllegalArgumentException thrown for a wrong
        // tag, keeps a missing tag apart from a mismatched one.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal rather than on the tag. A tag of another
      // type, such as an Integer, therefore never matches and reaches that case's
      // IllegalArgumentException rather than failing on a cast.
      switch(localizedLayoutId) {
        // Traced: R.layout.activity_add_inventory gives 1, so this case runs. A root view tagged
        // "layout/activity_add_inventory_0" yields a new ActivityAddInventoryBindingImpl built
        // with the given component.
        case  LAYOUT_ACTIVITYADDINVENTORY: {
          if ("layout/activity_add_inventory_0".equals(tag)) {
            return new ActivityAddInventoryBindingImpl(component, view);
          }
          // The received tag goes into the message, which helps tell a view passed with the wrong
          // layout id from a view whose tag differs from the expected string.
          throw new IllegalArgumentException("The tag for activity_add_inventory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUSINESSDETAILS: {
          if ("layout/activity_business_details_0".equals(tag)) {
            return new ActivityBusinessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIEW: {
          if ("layout/activity_full_screen_view_0".equals(tag)) {
            return new ActivityFullScreenViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDCOMMENT: {
          if ("layout/dialog_add_comment_0".equals(tag)) {
            return new DialogAddCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBUSINESSHOURS: {
          if ("layout/dialog_business_hours_0".equals(tag)) {
            return new DialogBusinessHoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_business_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEUSERTYPE: {
          if ("layout/dialog_change_user_type_0".equals(tag)) {
            return new DialogChangeUserTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_user_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATECOLLECTION: {
          if ("layout/dialog_create_collection_0".equals(tag)) {
            return new DialogCreateCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEPROJECT: {
          if ("layout/dialog_create_project_0".equals(tag)) {
            return new DialogCreateProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_project is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCROPIMAGE: {
          if ("layout/dialog_crop_image_0".equals(tag)) {
            return new DialogCropImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTAUTH: {
          if ("layout/dialog_fragment_auth_0".equals(tag)) {
            return new DialogFragmentAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTLOGOUT: {
          if ("layout/dialog_fragment_logout_0".equals(tag)) {
            return new DialogFragmentLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINVENTORYDETAILS: {
          if ("layout/dialog_inventory_details_0".equals(tag)) {
            return new DialogInventoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_inventory_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATEAPP: {
          if ("layout/dialog_rate_app_0".equals(tag)) {
            return new DialogRateAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRATING: {
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEINVENTORY: {
          if ("layout/dialog_save_inventory_0".equals(tag)) {
            return new DialogSaveInventoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_inventory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPROJECTDETAILS: {
          if ("layout/fragment_add_project_details_0".equals(tag)) {
            return new FragmentAddProjectDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_project_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSDETAILS: {
          if ("layout/fragment_business_details_0".equals(tag)) {
            return new FragmentBusinessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEINVENTORYTYPE: {
          if ("layout/fragment_choose_inventory_type_0".equals(tag)) {
            return new FragmentChooseInventoryTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_inventory_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONDETAILS: {
          if ("layout/fragment_common_details_0".equals(tag)) {
            return new FragmentCommonDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITBUSINESSDETAILS: {
          if ("layout/fragment_edit_business_details_0".equals(tag)) {
            return new FragmentEditBusinessDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_business_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITLINKS: {
          if ("layout/fragment_edit_links_0".equals(tag)) {
            return new FragmentEditLinksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_links is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPSWD: {
          if ("layout/fragment_forgot_pswd_0".equals(tag)) {
            return new FragmentForgotPswdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_pswd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVENTORYDETAILS: {
          if ("layout/fragment_inventory_details_0".equals(tag)) {
            return new FragmentInventoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inventory_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVENTORYOTHERDETAILS: {
          if ("layout/fragment_inventory_other_details_0".equals(tag)) {
            return new FragmentInventoryOtherDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inventory_other_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTVIEW: {
          if ("layout/fragment_product_view_0".equals(tag)) {
            return new FragmentProductViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_signup_0".equals(tag)) {
            return new FragmentSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
        }
        // Last of the 32 cases. A new layout needs its constant, its INTERNAL_LAYOUT_ID_LOOKUP
        // entry, a case here and a line in InnerLayoutIdLookup, all using the same tag string.
        case  LAYOUT_FRAGMENTUPLOADIMAGE: {
          if ("layout/fragment_upload_image_0".equals(tag)) {
            return new FragmentUploadImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag there throws even though no case
      // would use it.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup here is what first loads that nested class. Its map is therefore
    // built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable-name table, filled once in its static block when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    /**
     * Keys are variable ids and values are their names. The capacity of 2 matches the two entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "lang");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in getDataBinder. Changing the spelling in one place
     * but not the other makes getLayoutId and getDataBinder disagree about a layout. The capacity
     * of 32 matches the entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each entry pairs a tag string with the same resource id that INTERNAL_LAYOUT_ID_LOOKUP
      // holds for that layout. Passing getLayoutId's result to getDataBinder with a view carrying
      // that tag therefore reaches the matching case.
      sKeys.put("layout/activity_add_inventory_0", R.layout.activity_add_inventory);
      sKeys.put("layout/activity_business_details_0", R.layout.activity_business_details);
      sKeys.put("layout/activity_full_screen_view_0", R.layout.activity_full_screen_view);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/dialog_add_comment_0", R.layout.dialog_add_comment);
      sKeys.put("layout/dialog_business_hours_0", R.layout.dialog_business_hours);
      sKeys.put("layout/dialog_change_user_type_0", R.layout.dialog_change_user_type);
      sKeys.put("layout/dialog_create_collection_0", R.layout.dialog_create_collection);
      sKeys.put("layout/dialog_create_project_0", R.layout.dialog_create_project);
      sKeys.put("layout/dialog_crop_image_0", R.layout.dialog_crop_image);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_fragment_auth_0", R.layout.dialog_fragment_auth);
      sKeys.put("layout/dialog_fragment_logout_0", R.layout.dialog_fragment_logout);
      sKeys.put("layout/dialog_inventory_details_0", R.layout.dialog_inventory_details);
      sKeys.put("layout/dialog_rate_app_0", R.layout.dialog_rate_app);
      sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
      sKeys.put("layout/dialog_save_inventory_0", R.layout.dialog_save_inventory);
      sKeys.put("layout/fragment_add_project_details_0", R.layout.fragment_add_project_details);
      sKeys.put("layout/fragment_business_details_0", R.layout.fragment_business_details);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_choose_inventory_type_0", R.layout.fragment_choose_inventory_type);
      sKeys.put("layout/fragment_common_details_0", R.layout.fragment_common_details);
      sKeys.put("layout/fragment_edit_business_details_0", R.layout.fragment_edit_business_details);
      sKeys.put("layout/fragment_edit_links_0", R.layout.fragment_edit_links);
      sKeys.put("layout/fragment_forgot_pswd_0", R.layout.fragment_forgot_pswd);
      sKeys.put("layout/fragment_inventory_details_0", R.layout.fragment_inventory_details);
      sKeys.put("layout/fragment_inventory_other_details_0", R.layout.fragment_inventory_other_details);
      sKeys.put("layout/fragment_product_view_0", R.layout.fragment_product_view);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
      sKeys.put("layout/fragment_upload_image_0", R.layout.fragment_upload_image);
    }
  }
}
