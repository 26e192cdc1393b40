/*
 * Holds the resource ids of the launcher's strings under the names the code reads, nearly all of
 * them from the app's R class. Each value is an id, so the text comes from getString or a similar
 * call. Strings with placeholders also need their format arguments passed there.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

/** Strings of the launcher. */
public final class LauncherStrings {
  public static final int accHscWeddingProfile = R.string.accHscWeddingProfile;
  public static final int accept = R.string.accept;
  /**
   * This one is the platform's android.R.string.cancel, not an app string. Its text comes from the
   * system and cannot be replaced through the app's own string resources.
   */
  public static final int cancel = android.R.string.cancel;
  public static final int canvas_bubble_change_photo = R.string.canvas_bubble_change_photo;
  public static final int canvas_camera_dialog_button = R.string.canvas_camera_dialog_button;
  public static final int canvas_camera_gallery_dialog_message = R.string.canvas_camera_gallery_dialog_message;
  public static final int canvas_gallery_dialog_button = R.string.canvas_gallery_dialog_button;
  public static final int checklist_progress = R.string.checklist_progress;
  public static final int citySubtitle = R.string.citySubtitle;
  public static final int collapse = R.string.collapse;
  public static final int copiedTitle = R.string.copiedTitle;
  public static final int copyTitle = R.string.copyTitle;
  /**
   * The field drops the hsc_ prefix of the resource name, so search for hsc_crop_image_title when
   * changing the resource.
   */
  public static final int crop_image_title = R.string.hsc_crop_image_title;
  public static final int daysLeftSuffix = R.string.daysLeftSuffix;
  public static final int discardMessage = R.string.discardMessage;
  public static final int discardTitle = R.string.discardTitle;
  public static final int emptyInputHint = R.string.emptyInputHint;
  public static final int emptyLinkPlaceholder = R.string.emptyLinkPlaceholder;
  public static final int emptySubtitle = R.string.emptySubtitle;
  public static final int expand = R.string.expand;
  /**
   * The five input labels are separate ids, first to fifth. They appear in alphabetical order
   * here, not in form order.
   */
  public static final int fifthInputLabel = R.string.fifthInputLabel;
  public static final int firstInputLabel = R.string.firstInputLabel;
  public static final int fourthInputLabel = R.string.fourthInputLabel;
  public static final int genericError = R.string.genericError;
  /**
   * This pair holds the collapsed and expanded forms of one label. The caller picks one by the
   * group's current state.
   */
  public static final int gp_acc_list_group_collapsed = R.string.gp_acc_list_group_collapsed;
  public static final int gp_acc_list_group_expanded = R.string.gp_acc_list_group_expanded;
  public static final int hsc_get_started_prefix = R.string.hsc_get_started_prefix;
  public static final int hsc_vendor_hire_amount = R.string.hsc_vendor_hire_amount;
  public static final int linkTextPlaceholder = R.string.linkTextPlaceholder;
  /**
   * The locale parts are ordinary string resources, so their values follow whichever resource
   * configuration the system selects, like any other string.
   */
  public static final int localeCountry = R.string.localeCountry;
  public static final int localeLanguage = R.string.localeLanguage;
  public static final int profileNameHint = R.string.profileNameHint;
  public static final int profileNameHintPartner = R.string.profileNameHintPartner;
  public static final int profileNameHintUser = R.string.profileNameHintUser;
  public static final int profileNamePlaceholder = R.string.profileNamePlaceholder;
  /**
   * Each role has its own id, from bride to other. Adding a role means adding both a resource and
   * a field here.
   */
  public static final int roleBride = R.string.roleBride;
  public static final int roleCouple = R.string.roleCouple;
  public static final int roleGroom = R.string.roleGroom;
  public static final int roleGuest = R.string.roleGuest;
  public static final int roleOther = R.string.roleOther;
  public static final int searchHint = R.string.searchHint;
  public static final int searchHintAlternative = R.string.searchHintAlternative;
  public static final int secondInputLabel = R.string.secondInputLabel;
  public static final int selectionLabel = R.string.selectionLabel;
  public static final int statusTextPlaceholder = R.string.statusTextPlaceholder;
  public static final int thirdInputLabel = R.string.thirdInputLabel;
  public static final int todayBigDay = R.string.todayBigDay;
}
