/*
 * Maps Android layout resource ids to data-binding classes for the androidx data-binding
 * framework. A static table turns each known R.layout id into a small local code from 1 to 15.
 * getDataBinder switches on that code and checks the root view's tag string before it builds the
 * binding for that code. getLayoutId goes the other way, from a tag string to a resource id,
 * through LayoutTagMap. collectDependencies lists the androidx base-adapters mapper as one further
 * mapper.
 */
package com.dravezo.status_saver;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ViewMediaItemBindingImpl;
import app.databinding.ActivityHomeBindingImpl;
import app.databinding.ViewPermissionLayoutBindingImpl;
import app.databinding.FragmentTabsBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.FragmentSettingsBindingImpl;
import app.databinding.ViewDownloadAppBindingImpl;
import app.databinding.ViewBubbleBindingImpl;
import app.databinding.BubbleSettingsBindingImpl;
import app.databinding.RatingBindingImpl;
import app.databinding.ProgressListBindingImpl;
import app.databinding.InviteDialogBindingImpl;
import app.databinding.PolicyBindingImpl;
import app.databinding.PurchaseDialogBindingImpl;
import app.databinding.CheckboxBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A code of 0
   * therefore means the layout id is not handled here, and no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYBROWSESTATUSDIALOGMODE = 1;
  private static final int LAYOUT_ACTIVITYBROWSESTATUSFLOATINGORDIALOGMODE = 2;
  private static final int LAYOUT_ACTIVITYBROWSESTATUSFULLMODE = 3;
  private static final int LAYOUT_ACTIVITYSETTING = 4;
  private static final int LAYOUT_DIALOGALERT = 5;
  private static final int LAYOUT_DIALOGCHANGEBUBBLESIZE = 6;
  private static final int LAYOUT_DIALOGSHOWOVERAPPSETTING = 7;
  private static final int LAYOUT_FRAGMENTDIALOGRATEAPP = 8;
  private static final int LAYOUT_FRAGMENTMAIN = 9;
  private static final int LAYOUT_FRAGMENTSENDTONUMBERDIALOG = 10;
  private static final int LAYOUT_VIEWACCEPTACCESSIBILITY = 11;
  private static final int LAYOUT_VIEWBILLINGAPP = 12;
  private static final int LAYOUT_VIEWITEMRECYCLER = 13;
  private static final int LAYOUT_VIEWMEDIAITEM = 14;
  private static final int LAYOUT_VIEWPERMISSIONLAYOUT = 15;
  /**
   * Holds 15 entries, keyed by R.layout id, with the local code as the value. It is filled once in
   * the static block below, when the class is initialised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);
  static {
    // Each entry must pair a layout with the local code whose switch case checks that layout's
    // tag. If two layouts shared a code, the tag check would reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_status_dialog_mode, LAYOUT_ACTIVITYBROWSESTATUSDIALOGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_status_floating_or_dialog_mode, LAYOUT_ACTIVITYBROWSESTATUSFLOATINGORDIALOGMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browse_status_full_mode, LAYOUT_ACTIVITYBROWSESTATUSFULLMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_bubble_size, LAYOUT_DIALOGCHANGEBUBBLESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_show_over_app_setting, LAYOUT_DIALOGSHOWOVERAPPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_rate_app, LAYOUT_FRAGMENTDIALOGRATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_to_number_dialog, LAYOUT_FRAGMENTSENDTONUMBERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_accept_accessibility, LAYOUT_VIEWACCEPTACCESSIBILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_billing_app, LAYOUT_VIEWBILLINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_recycler, LAYOUT_VIEWITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media_item, LAYOUT_VIEWMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_permission_layout, LAYOUT_VIEWPERMISSIONLAYOUT);
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the base-adapters
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0. The code then skips the tag checks and returns
    // null below, so a null result means "not handled here" rather than an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts. A missing tag on a known layout throws rather than
      // returning null, so the caller cannot mistake it for an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.fragment_main looks up to 9. Case 9 then requires the tag
      // "layout/fragment_main_0" and builds a ProgressListBindingImpl. Any other tag throws
      // IllegalArgumentException with the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBROWSESTATUSDIALOGMODE: {
          // Calling equals on the literal accepts a tag of any type. A tag that is not a String,
          // or a String with a different suffix, always fails and reaches the throw.
          if ("layout/activity_browse_status_dialog_mode_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browse_status_dialog_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSESTATUSFLOATINGORDIALOGMODE: {
          if ("layout/activity_browse_status_floating_or_dialog_mode_0".equals(tag)) {
            return new FragmentTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browse_status_floating_or_dialog_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSESTATUSFULLMODE: {
          if ("layout/activity_browse_status_full_mode_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browse_status_full_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new ViewDownloadAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHANGEBUBBLESIZE: {
          if ("layout/dialog_change_bubble_size_0".equals(tag)) {
            return new ViewBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_change_bubble_size is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWOVERAPPSETTING: {
          if ("layout/dialog_show_over_app_setting_0".equals(tag)) {
            return new BubbleSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_over_app_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRATEAPP: {
          if ("layout/fragment_dialog_rate_app_0".equals(tag)) {
            return new RatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_rate_app is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new ProgressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDTONUMBERDIALOG: {
          if ("layout/fragment_send_to_number_dialog_0".equals(tag)) {
            return new InviteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_to_number_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWACCEPTACCESSIBILITY: {
          if ("layout/view_accept_accessibility_0".equals(tag)) {
            return new PolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_accept_accessibility is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBILLINGAPP: {
          if ("layout/view_billing_app_0".equals(tag)) {
            return new PurchaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_billing_app is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMRECYCLER: {
          if ("layout/view_item_recycler_0".equals(tag)) {
            return new CheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDIAITEM: {
          if ("layout/view_media_item_0".equals(tag)) {
            return new ViewMediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_media_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERMISSIONLAYOUT: {
          if ("layout/view_permission_layout_0".equals(tag)) {
            return new ViewPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_permission_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every one of the 15 codes has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This is the only way the method ends without returning null: a known layout whose first
        // view has no tag.
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the 15 codes has a case here, so a known layout with a tagged first view also
    // returns null.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The layouts declare no variables, so BR holds only _all (0).
    return localId == 0 ? "_all" : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag, the same value used for an unknown tag. Callers can therefore test
    // only for 0.
    if (tag == null) {
      return 0;
    }
    // Touching LayoutTagMap here is what first initialises it, so the tag table is built on the
    // first non-null lookup. A null tag returns above without ever touching it.
    final Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check guards the unboxing. Without it, an unknown tag would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A static nested class whose map is built the first time it is used, under the JVM's class
   * initialisation rules. Apps that never call getLayoutId with a tag never build it.
   */
  private static class LayoutTagMap {
    /**
     * Keys are the same tag strings that getDataBinder compares against. Each key must match its
     * case there, so a tag that maps to a layout id is also accepted when that id's binding is
     * built.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(15);
    static {
      tagToLayoutId.put("layout/activity_browse_status_dialog_mode_0", R.layout.activity_browse_status_dialog_mode);
      tagToLayoutId.put("layout/activity_browse_status_floating_or_dialog_mode_0", R.layout.activity_browse_status_floating_or_dialog_mode);
      tagToLayoutId.put("layout/activity_browse_status_full_mode_0", R.layout.activity_browse_status_full_mode);
      tagToLayoutId.put("layout/activity_setting_0", R.layout.activity_setting);
      tagToLayoutId.put("layout/dialog_alert_0", R.layout.dialog_alert);
      tagToLayoutId.put("layout/dialog_change_bubble_size_0", R.layout.dialog_change_bubble_size);
      tagToLayoutId.put("layout/dialog_show_over_app_setting_0", R.layout.dialog_show_over_app_setting);
      tagToLayoutId.put("layout/fragment_dialog_rate_app_0", R.layout.fragment_dialog_rate_app);
      tagToLayoutId.put("layout/fragment_main_0", R.layout.fragment_main);
      tagToLayoutId.put("layout/fragment_send_to_number_dialog_0", R.layout.fragment_send_to_number_dialog);
      tagToLayoutId.put("layout/view_accept_accessibility_0", R.layout.view_accept_accessibility);
      tagToLayoutId.put("layout/view_billing_app_0", R.layout.view_billing_app);
      tagToLayoutId.put("layout/view_item_recycler_0", R.layout.view_item_recycler);
      tagToLayoutId.put("layout/view_media_item_0", R.layout.view_media_item);
      tagToLayoutId.put("layout/view_permission_layout_0", R.layout.view_permission_layout);
    }
  }
}
