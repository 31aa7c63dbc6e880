/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes that wrap those
 * layouts, and maps binding variable ids to their names. A static SparseIntArray turns each
 * R.layout id into a dense internal id from 1 to 85. getDataBinder checks the view's tag, then
 * picks one of two switch methods by the block (id - 1) / 50, and that method constructs the
 * matching binding after an exact tag comparison. getLayoutId runs the other way, from tag string
 * to R.layout id, through a HashMap held in a nested class, and convertBrIdToString reads names
 * from a second nested table. All tables are static and filled once during class initialization,
 * and collectDependencies lists two further mappers: one from the library's base adapters and one
 * from another package.
 */
package com.wy.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wy.mobile.databinding.ActAsyncBindingImpl;
import com.wy.mobile.databinding.ActBlackListBindingImpl;
import com.wy.mobile.databinding.ActChat2BindingImpl;
import com.wy.mobile.databinding.ActChatImageBindingImpl;
import com.wy.mobile.databinding.ActConversationStrangerBindingImpl;
import com.wy.mobile.databinding.ActForgetPwdBindingImpl;
import com.wy.mobile.databinding.ActFriendInfoBindingImpl;
import com.wy.mobile.databinding.ActHtmlBindingImpl;
import com.wy.mobile.databinding.ActImGroupCheckMemberBindingImpl;
import com.wy.mobile.databinding.ActImGroupEditNameBindingImpl;
import com.wy.mobile.databinding.ActImHeaderPreviewBindingImpl;
import com.wy.mobile.databinding.ActImImageBindingImpl;
import com.wy.mobile.databinding.ActImUserinfoBindingImpl;
import com.wy.mobile.databinding.ActImVideoBindingImpl;
import com.wy.mobile.databinding.ActLoginPhoneBindingImpl;
import com.wy.mobile.databinding.ActLoginPwdBindingImpl;
import com.wy.mobile.databinding.ActMain2BindingImpl;
import com.wy.mobile.databinding.ActMainBindingImpl;
import com.wy.mobile.databinding.ActMeCaptureBindingImpl;
import com.wy.mobile.databinding.ActMeCodeBindingImpl;
import com.wy.mobile.databinding.ActMeEditImMarkupBindingImpl;
import com.wy.mobile.databinding.ActMeEditSignatureBindingImpl;
import com.wy.mobile.databinding.ActMeEditnAmeBindingImpl;
import com.wy.mobile.databinding.ActMeHeaderBindingImpl;
import com.wy.mobile.databinding.ActMeHeaderPreviewBindingImpl;
import com.wy.mobile.databinding.ActMeSettingBindingImpl;
import com.wy.mobile.databinding.ActMsgcodeBindingImpl;
import com.wy.mobile.databinding.ActOriginShareBindingImpl;
import com.wy.mobile.databinding.ActPrivateTipBindingImpl;
import com.wy.mobile.databinding.ActRegistNameBindingImpl;
import com.wy.mobile.databinding.ActRegistPwdBindingImpl;
import com.wy.mobile.databinding.ActReportBindingImpl;
import com.wy.mobile.databinding.ActResetPwdBindingImpl;
import com.wy.mobile.databinding.ActSearchBindingImpl;
import com.wy.mobile.databinding.ActSignaturePreviewBindingImpl;
import com.wy.mobile.databinding.ActSplBindingImpl;
import com.wy.mobile.databinding.ActTest2BindingImpl;
import com.wy.mobile.databinding.ActTest3BindingImpl;
import com.wy.mobile.databinding.ActTestBindingImpl;
import com.wy.mobile.databinding.ActUserCancellationBindingImpl;
import com.wy.mobile.databinding.DialogChatMenuBindingImpl;
import com.wy.mobile.databinding.DialogCheckSexBindingImpl;
import com.wy.mobile.databinding.DialogClearCacheTipBindingImpl;
import com.wy.mobile.databinding.DialogCloseQunxiangTipBindingImpl;
import com.wy.mobile.databinding.DialogConversationMenuBindingImpl;
import com.wy.mobile.databinding.DialogEditPwdTipBindingImpl;
import com.wy.mobile.databinding.DialogEditUserInfoBindingImpl;
import com.wy.mobile.databinding.DialogGuideBindingImpl;
import com.wy.mobile.databinding.DialogGuideQunxiangBindingImpl;
import com.wy.mobile.databinding.DialogHtmlUrlBindingImpl;
import com.wy.mobile.databinding.DialogImClearMessageTipBindingImpl;
import com.wy.mobile.databinding.DialogImImageFriendBindingImpl;
import com.wy.mobile.databinding.DialogImImageMoreBindingImpl;
import com.wy.mobile.databinding.DialogImMessageTransmitBindingImpl;
import com.wy.mobile.databinding.DialogImTipBindingImpl;
import com.wy.mobile.databinding.DialogLogoutBindingImpl;
import com.wy.mobile.databinding.DialogLogoutTipBindingImpl;
import com.wy.mobile.databinding.DialogMeCodeBindingImpl;
import com.wy.mobile.databinding.DialogNoticeTipBindingImpl;
import com.wy.mobile.databinding.DialogOpenPhotoBindingImpl;
import com.wy.mobile.databinding.DialogPrivateTipBindingImpl;
import com.wy.mobile.databinding.DialogRestartTipBindingImpl;
import com.wy.mobile.databinding.DialogUpdateBindingImpl;
import com.wy.mobile.databinding.DialogUserCancellationTipBindingImpl;
import com.wy.mobile.databinding.DialogUserCardBindingImpl;
import com.wy.mobile.databinding.FragDiscoverBindingImpl;
import com.wy.mobile.databinding.FragImImageBindingImpl;
import com.wy.mobile.databinding.FragImVideoBindingImpl;
import com.wy.mobile.databinding.FragRecommendBindingImpl;
import com.wy.mobile.databinding.FragSearchBindingImpl;
import com.wy.mobile.databinding.FragmentConversation2BindingImpl;
import com.wy.mobile.databinding.FragmentHeaderImgBindingImpl;
import com.wy.mobile.databinding.FragmentHeaderPreviewImgBindingImpl;
import com.wy.mobile.databinding.FragmentMeBindingImpl;
import com.wy.mobile.databinding.FragmentSearchBindingImpl;
import com.wy.mobile.databinding.ItemAddImageBindingImpl;
import com.wy.mobile.databinding.ItemImMessageTransmitFriendBindingImpl;
import com.wy.mobile.databinding.ItemRecommendBindingImpl;
import com.wy.mobile.databinding.ItemSearchUserBindingImpl;
import com.wy.mobile.databinding.ItemSharDialogConversationBindingImpl;
import com.wy.mobile.databinding.ItemUserBlackBindingImpl;
import com.wy.mobile.databinding.ListItemFriend2BindingImpl;
import com.wy.mobile.databinding.ListItemFriend2CheckBindingImpl;
import com.wy.mobile.databinding.ListItemFriendBindingImpl;
import com.wy.mobile.databinding.ListItemImageFriendBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold; getDataBinder reads a result of 0 as "not one of these layouts", so no real layout may
   * be given 0.
   */
  private static final int LAYOUT_ACTASYNC = 1;

  private static final int LAYOUT_ACTBLACKLIST = 2;

  private static final int LAYOUT_ACTCHAT2 = 3;

  private static final int LAYOUT_ACTCHATIMAGE = 4;

  private static final int LAYOUT_ACTCONVERSATIONSTRANGER = 5;

  private static final int LAYOUT_ACTFORGETPWD = 6;

  private static final int LAYOUT_ACTFRIENDINFO = 7;

  private static final int LAYOUT_ACTHTML = 8;

  private static final int LAYOUT_ACTIMGROUPCHECKMEMBER = 9;

  private static final int LAYOUT_ACTIMGROUPEDITNAME = 10;

  private static final int LAYOUT_ACTIMHEADERPREVIEW = 11;

  private static final int LAYOUT_ACTIMIMAGE = 12;

  private static final int LAYOUT_ACTIMUSERINFO = 13;

  private static final int LAYOUT_ACTIMVIDEO = 14;

  private static final int LAYOUT_ACTLOGINPHONE = 15;

  private static final int LAYOUT_ACTLOGINPWD = 16;

  private static final int LAYOUT_ACTMAIN = 17;

  private static final int LAYOUT_ACTMAIN2 = 18;

  private static final int LAYOUT_ACTMECAPTURE = 19;

  private static final int LAYOUT_ACTMECODE = 20;

  private static final int LAYOUT_ACTMEEDITIMMARKUP = 21;

  /**
   * The value 23 sits above ACTMEEDITSIGNATURE's 22 though it is declared first. The numbering
   * follows the layout names in character order, and act_me_edit_signature sorts before
   * act_me_editn_ame because '_' (95) comes before 'n' (110).
   */
  private static final int LAYOUT_ACTMEEDITNAME = 23;

  /**
   * Each constant must differ from every other one, or two layouts would share one switch case and
   * one would become unreachable.
   */
  private static final int LAYOUT_ACTMEEDITSIGNATURE = 22;

  private static final int LAYOUT_ACTMEHEADER = 24;

  private static final int LAYOUT_ACTMEHEADERPREVIEW = 25;

  private static final int LAYOUT_ACTMESETTING = 26;

  private static final int LAYOUT_ACTMSGCODE = 27;

  private static final int LAYOUT_ACTORIGINSHARE = 28;

  private static final int LAYOUT_ACTPRIVATETIP = 29;

  private static final int LAYOUT_ACTREGISTNAME = 30;

  private static final int LAYOUT_ACTREGISTPWD = 31;

  private static final int LAYOUT_ACTREPORT = 32;

  private static final int LAYOUT_ACTRESETPWD = 33;

  private static final int LAYOUT_ACTSEARCH = 34;

  private static final int LAYOUT_ACTSIGNATUREPREVIEW = 35;

  private static final int LAYOUT_ACTSPL = 36;

  /**
   * act_test, act_test2 and act_test3 take 37, 38 and 39: a shorter name that is a prefix of a
   * longer one sorts first.
   */
  private static final int LAYOUT_ACTTEST = 37;

  private static final int LAYOUT_ACTTEST2 = 38;

  private static final int LAYOUT_ACTTEST3 = 39;

  private static final int LAYOUT_ACTUSERCANCELLATION = 40;

  private static final int LAYOUT_DIALOGCHATMENU = 41;

  private static final int LAYOUT_DIALOGCHECKSEX = 42;

  private static final int LAYOUT_DIALOGCLEARCACHETIP = 43;

  private static final int LAYOUT_DIALOGCLOSEQUNXIANGTIP = 44;

  private static final int LAYOUT_DIALOGCONVERSATIONMENU = 45;

  private static final int LAYOUT_DIALOGEDITPWDTIP = 46;

  private static final int LAYOUT_DIALOGEDITUSERINFO = 47;

  private static final int LAYOUT_DIALOGGUIDE = 48;

  private static final int LAYOUT_DIALOGGUIDEQUNXIANG = 49;

  /**
   * Id 50 is the top of the first block: (50 - 1) / 50 = 0, so dialog_html_url is built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGHTMLURL = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, which routes dialog_im_clear_message_tip to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGIMCLEARMESSAGETIP = 51;

  private static final int LAYOUT_DIALOGIMIMAGEFRIEND = 52;

  private static final int LAYOUT_DIALOGIMIMAGEMORE = 53;

  private static final int LAYOUT_DIALOGIMMESSAGETRANSMIT = 54;

  private static final int LAYOUT_DIALOGIMTIP = 55;

  private static final int LAYOUT_DIALOGLOGOUT = 56;

  private static final int LAYOUT_DIALOGLOGOUTTIP = 57;

  private static final int LAYOUT_DIALOGMECODE = 58;

  private static final int LAYOUT_DIALOGNOTICETIP = 59;

  private static final int LAYOUT_DIALOGOPENPHOTO = 60;

  private static final int LAYOUT_DIALOGPRIVATETIP = 61;

  private static final int LAYOUT_DIALOGRESTARTTIP = 62;

  private static final int LAYOUT_DIALOGUPDATE = 63;

  private static final int LAYOUT_DIALOGUSERCANCELLATIONTIP = 64;

  private static final int LAYOUT_DIALOGUSERCARD = 65;

  /**
   * Fragment layouts run from 66 to 75, so all of them fall in block 1.
   */
  private static final int LAYOUT_FRAGDISCOVER = 66;

  private static final int LAYOUT_FRAGIMIMAGE = 67;

  private static final int LAYOUT_FRAGIMVIDEO = 68;

  private static final int LAYOUT_FRAGRECOMMEND = 69;

  private static final int LAYOUT_FRAGSEARCH = 70;

  /**
   * frag_search is 70 and fragment_conversation2 is 71 because "frag_" sorts before "fragm" ('_'
   * 95 against 'm' 109).
   */
  private static final int LAYOUT_FRAGMENTCONVERSATION2 = 71;

  private static final int LAYOUT_FRAGMENTHEADERIMG = 72;

  private static final int LAYOUT_FRAGMENTHEADERPREVIEWIMG = 73;

  private static final int LAYOUT_FRAGMENTME = 74;

  private static final int LAYOUT_FRAGMENTSEARCH = 75;

  private static final int LAYOUT_ITEMADDIMAGE = 76;

  private static final int LAYOUT_ITEMIMMESSAGETRANSMITFRIEND = 77;

  private static final int LAYOUT_ITEMRECOMMEND = 78;

  private static final int LAYOUT_ITEMSEARCHUSER = 79;

  private static final int LAYOUT_ITEMSHARDIALOGCONVERSATION = 80;

  private static final int LAYOUT_ITEMUSERBLACK = 81;

  private static final int LAYOUT_LISTITEMFRIEND = 82;

  private static final int LAYOUT_LISTITEMFRIEND2 = 83;

  private static final int LAYOUT_LISTITEMFRIEND2CHECK = 84;

  /**
   * 85 is both the highest id and the number of layouts. It is the same figure given as initial
   * capacity to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. An id of 101 or more
   * would give block 2, which getDataBinder's switch does not list, so such a layout would get
   * null back.
   */
  private static final int LAYOUT_LISTITEMIMAGEFRIEND = 85;

  /**
   * Keyed by R.layout resource id and valued by the internal constants above. The capacity of 85
   * covers every entry put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // Each put records one resource id. A put on a key already present overwrites the old value,
    // so two layouts must never share an R.layout value. SparseIntArray keeps its keys sorted and
    // finds them by binary search, so the order of these puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_async, LAYOUT_ACTASYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_black_list, LAYOUT_ACTBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_chat2, LAYOUT_ACTCHAT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_chat_image, LAYOUT_ACTCHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_conversation_stranger, LAYOUT_ACTCONVERSATIONSTRANGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_forget_pwd, LAYOUT_ACTFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_friend_info, LAYOUT_ACTFRIENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_html, LAYOUT_ACTHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_group_check_member, LAYOUT_ACTIMGROUPCHECKMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_group_edit_name, LAYOUT_ACTIMGROUPEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_header_preview, LAYOUT_ACTIMHEADERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_image, LAYOUT_ACTIMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_userinfo, LAYOUT_ACTIMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_im_video, LAYOUT_ACTIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_login_phone, LAYOUT_ACTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_login_pwd, LAYOUT_ACTLOGINPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_main2, LAYOUT_ACTMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_capture, LAYOUT_ACTMECAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_code, LAYOUT_ACTMECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_edit_im_markup, LAYOUT_ACTMEEDITIMMARKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_edit_signature, LAYOUT_ACTMEEDITSIGNATURE);
    // The key spelled act_me_editn_ame maps to LAYOUT_ACTMEEDITNAME (23). The resource name, the
    // tag string in the switch and the InnerLayoutIdLookup key all use this exact spelling and
    // must stay in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_editn_ame, LAYOUT_ACTMEEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_header, LAYOUT_ACTMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_header_preview, LAYOUT_ACTMEHEADERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_me_setting, LAYOUT_ACTMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_msgcode, LAYOUT_ACTMSGCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_origin_share, LAYOUT_ACTORIGINSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_private_tip, LAYOUT_ACTPRIVATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_regist_name, LAYOUT_ACTREGISTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_regist_pwd, LAYOUT_ACTREGISTPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_report, LAYOUT_ACTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_reset_pwd, LAYOUT_ACTRESETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_search, LAYOUT_ACTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_signature_preview, LAYOUT_ACTSIGNATUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_spl, LAYOUT_ACTSPL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_test, LAYOUT_ACTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_test2, LAYOUT_ACTTEST2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_test3, LAYOUT_ACTTEST3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.act_user_cancellation, LAYOUT_ACTUSERCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_chat_menu, LAYOUT_DIALOGCHATMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_check_sex, LAYOUT_DIALOGCHECKSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_clear_cache_tip, LAYOUT_DIALOGCLEARCACHETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_close_qunxiang_tip, LAYOUT_DIALOGCLOSEQUNXIANGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_conversation_menu, LAYOUT_DIALOGCONVERSATIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_edit_pwd_tip, LAYOUT_DIALOGEDITPWDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_edit_user_info, LAYOUT_DIALOGEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_guide, LAYOUT_DIALOGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_guide_qunxiang, LAYOUT_DIALOGGUIDEQUNXIANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_html_url, LAYOUT_DIALOGHTMLURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_im_clear_message_tip, LAYOUT_DIALOGIMCLEARMESSAGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_im_image_friend, LAYOUT_DIALOGIMIMAGEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_im_image_more, LAYOUT_DIALOGIMIMAGEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_im_message_transmit, LAYOUT_DIALOGIMMESSAGETRANSMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_im_tip, LAYOUT_DIALOGIMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_logout, LAYOUT_DIALOGLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_logout_tip, LAYOUT_DIALOGLOGOUTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_me_code, LAYOUT_DIALOGMECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_notice_tip, LAYOUT_DIALOGNOTICETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_open_photo, LAYOUT_DIALOGOPENPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_private_tip, LAYOUT_DIALOGPRIVATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_restart_tip, LAYOUT_DIALOGRESTARTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_user_cancellation_tip, LAYOUT_DIALOGUSERCANCELLATIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.dialog_user_card, LAYOUT_DIALOGUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.frag_discover, LAYOUT_FRAGDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.frag_im_image, LAYOUT_FRAGIMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.frag_im_video, LAYOUT_FRAGIMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.frag_recommend, LAYOUT_FRAGRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.frag_search, LAYOUT_FRAGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.fragment_conversation2, LAYOUT_FRAGMENTCONVERSATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.fragment_header_img, LAYOUT_FRAGMENTHEADERIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.fragment_header_preview_img, LAYOUT_FRAGMENTHEADERPREVIEWIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_add_image, LAYOUT_ITEMADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_im_message_transmit_friend, LAYOUT_ITEMIMMESSAGETRANSMITFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_search_user, LAYOUT_ITEMSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_shar_dialog_conversation, LAYOUT_ITEMSHARDIALOGCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.item_user_black, LAYOUT_ITEMUSERBLACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.list_item_friend, LAYOUT_LISTITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.list_item_friend2, LAYOUT_LISTITEMFRIEND2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.list_item_friend2_check, LAYOUT_LISTITEMFRIEND2CHECK);
    // Last entry: list_item_image_friend gives 85, the highest internal id, which lands in block
    // (85 - 1) / 50 = 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wy.mobile.R.layout.list_item_image_friend, LAYOUT_LISTITEMIMAGEFRIEND);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only a tag exactly equal to its
   * layout's string; equals is called on the literal, so a tag that is not a String simply fails
   * the test. A wrong tag throws IllegalArgumentException naming the layout and the tag received,
   * and an id with no case here falls out of the switch to null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases are keyed by the constants' values, not by position, so their order inside the switch
    // does not affect dispatch.
    switch(internalId) {
      case  LAYOUT_ACTASYNC: {
        // Example: a root view tagged "layout/act_async_0" yields a new ActAsyncBindingImpl built
        // from the given component and view. A tag of "layout/act_async_1", or any other value,
        // fails equals and drops to the throw below.
        if ("layout/act_async_0".equals(tag)) {
          return new ActAsyncBindingImpl(component, view);
        }
        // Throwing, rather than returning null, keeps a view with the wrong tag from being treated
        // as "no binding for this layout". The message appends the received tag by string
        // concatenation, so a tag that is not a String shows its toString.
        throw new IllegalArgumentException("The tag for act_async is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBLACKLIST: {
        if ("layout/act_black_list_0".equals(tag)) {
          return new ActBlackListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_black_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCHAT2: {
        // The comparison covers the whole string, so "layout/act_chat2_0" cannot be confused with
        // act_chat_image's tag in the next case, even though both start with "layout/act_chat".
        if ("layout/act_chat2_0".equals(tag)) {
          return new ActChat2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_chat2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCHATIMAGE: {
        if ("layout/act_chat_image_0".equals(tag)) {
          return new ActChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_chat_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTCONVERSATIONSTRANGER: {
        if ("layout/act_conversation_stranger_0".equals(tag)) {
          return new ActConversationStrangerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_conversation_stranger is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFORGETPWD: {
        if ("layout/act_forget_pwd_0".equals(tag)) {
          return new ActForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTFRIENDINFO: {
        if ("layout/act_friend_info_0".equals(tag)) {
          return new ActFriendInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_friend_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTHTML: {
        if ("layout/act_html_0".equals(tag)) {
          return new ActHtmlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_html is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMGROUPCHECKMEMBER: {
        if ("layout/act_im_group_check_member_0".equals(tag)) {
          return new ActImGroupCheckMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_group_check_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMGROUPEDITNAME: {
        if ("layout/act_im_group_edit_name_0".equals(tag)) {
          return new ActImGroupEditNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_group_edit_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMHEADERPREVIEW: {
        if ("layout/act_im_header_preview_0".equals(tag)) {
          return new ActImHeaderPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_header_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMIMAGE: {
        if ("layout/act_im_image_0".equals(tag)) {
          return new ActImImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMUSERINFO: {
        if ("layout/act_im_userinfo_0".equals(tag)) {
          return new ActImUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIMVIDEO: {
        if ("layout/act_im_video_0".equals(tag)) {
          return new ActImVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_im_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLOGINPHONE: {
        if ("layout/act_login_phone_0".equals(tag)) {
          return new ActLoginPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTLOGINPWD: {
        if ("layout/act_login_pwd_0".equals(tag)) {
          return new ActLoginPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_login_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMAIN: {
        // The id picks the case before the tag is compared. A view whose tag is
        // "layout/act_main2_0" but which arrives with act_main's id therefore throws here; it does
        // not move on to case 18.
        if ("layout/act_main_0".equals(tag)) {
          return new ActMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMAIN2: {
        if ("layout/act_main2_0".equals(tag)) {
          return new ActMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_main2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMECAPTURE: {
        if ("layout/act_me_capture_0".equals(tag)) {
          return new ActMeCaptureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_capture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMECODE: {
        if ("layout/act_me_code_0".equals(tag)) {
          return new ActMeCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEEDITIMMARKUP: {
        if ("layout/act_me_edit_im_markup_0".equals(tag)) {
          return new ActMeEditImMarkupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_edit_im_markup is invalid. Received: " + tag);
      }
      // Case 22 comes before case 23 here even though the constants were declared in the other
      // order; the switch matches on values, so the order changes nothing.
      case  LAYOUT_ACTMEEDITSIGNATURE: {
        if ("layout/act_me_edit_signature_0".equals(tag)) {
          return new ActMeEditSignatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_edit_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEEDITNAME: {
        // The tag and the class name keep the act_me_editn_ame / ActMeEditnAmeBindingImpl
        // spelling, and a tag written any other way throws.
        if ("layout/act_me_editn_ame_0".equals(tag)) {
          return new ActMeEditnAmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_editn_ame is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEHEADER: {
        if ("layout/act_me_header_0".equals(tag)) {
          return new ActMeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMEHEADERPREVIEW: {
        if ("layout/act_me_header_preview_0".equals(tag)) {
          return new ActMeHeaderPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_header_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMESETTING: {
        if ("layout/act_me_setting_0".equals(tag)) {
          return new ActMeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_me_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTMSGCODE: {
        if ("layout/act_msgcode_0".equals(tag)) {
          return new ActMsgcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_msgcode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTORIGINSHARE: {
        if ("layout/act_origin_share_0".equals(tag)) {
          return new ActOriginShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_origin_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRIVATETIP: {
        if ("layout/act_private_tip_0".equals(tag)) {
          return new ActPrivateTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_private_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTREGISTNAME: {
        if ("layout/act_regist_name_0".equals(tag)) {
          return new ActRegistNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_regist_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTREGISTPWD: {
        if ("layout/act_regist_pwd_0".equals(tag)) {
          return new ActRegistPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_regist_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTREPORT: {
        if ("layout/act_report_0".equals(tag)) {
          return new ActReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTRESETPWD: {
        if ("layout/act_reset_pwd_0".equals(tag)) {
          return new ActResetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_reset_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSEARCH: {
        if ("layout/act_search_0".equals(tag)) {
          return new ActSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSIGNATUREPREVIEW: {
        if ("layout/act_signature_preview_0".equals(tag)) {
          return new ActSignaturePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_signature_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTSPL: {
        if ("layout/act_spl_0".equals(tag)) {
          return new ActSplBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_spl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTEST: {
        if ("layout/act_test_0".equals(tag)) {
          return new ActTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTEST2: {
        if ("layout/act_test2_0".equals(tag)) {
          return new ActTest2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_test2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTTEST3: {
        if ("layout/act_test3_0".equals(tag)) {
          return new ActTest3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_test3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTUSERCANCELLATION: {
        if ("layout/act_user_cancellation_0".equals(tag)) {
          return new ActUserCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_user_cancellation is invalid. Received: " + tag);
      }
      // First dialog layout, id 41. Dialogs occupy 41 to 65 and so straddle the two blocks: 41 to
      // 50 are handled here and 51 to 65 in internalGetViewDataBinding1.
      case  LAYOUT_DIALOGCHATMENU: {
        if ("layout/dialog_chat_menu_0".equals(tag)) {
          return new DialogChatMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chat_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKSEX: {
        if ("layout/dialog_check_sex_0".equals(tag)) {
          return new DialogCheckSexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_check_sex is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLEARCACHETIP: {
        if ("layout/dialog_clear_cache_tip_0".equals(tag)) {
          return new DialogClearCacheTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_clear_cache_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCLOSEQUNXIANGTIP: {
        if ("layout/dialog_close_qunxiang_tip_0".equals(tag)) {
          return new DialogCloseQunxiangTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_qunxiang_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONVERSATIONMENU: {
        if ("layout/dialog_conversation_menu_0".equals(tag)) {
          return new DialogConversationMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_conversation_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITPWDTIP: {
        if ("layout/dialog_edit_pwd_tip_0".equals(tag)) {
          return new DialogEditPwdTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_pwd_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEDITUSERINFO: {
        if ("layout/dialog_edit_user_info_0".equals(tag)) {
          return new DialogEditUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUIDE: {
        if ("layout/dialog_guide_0".equals(tag)) {
          return new DialogGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGUIDEQUNXIANG: {
        if ("layout/dialog_guide_qunxiang_0".equals(tag)) {
          return new DialogGuideQunxiangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guide_qunxiang is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHTMLURL: {
        if ("layout/dialog_html_url_0".equals(tag)) {
          return new DialogHtmlUrlBindingImpl(component, view);
        }
        // Last case of block 0 (id 50). A layout numbered 51 or above never reaches this method,
        // because getDataBinder sends it to internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for dialog_html_url is invalid. Received: " + tag);
      }
    }
    // Reached only for an id the switch does not list; getDataBinder returns this null unchanged
    // to its caller.
    return null;
  }

  /**
   * Same scheme as internalGetViewDataBinding0, for internal ids 51 to 85. The id picks the case,
   * the tag must equal that layout's string exactly, a mismatch throws IllegalArgumentException
   * with the received tag, and an unlisted id yields null. Splitting the cases across two methods
   * keeps each switch to at most 50 branches; this one holds 35.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: internal id 51 for dialog_im_clear_message_tip reaches here because (51 - 1) / 50
      // = 1. With the tag "layout/dialog_im_clear_message_tip_0" it returns a
      // DialogImClearMessageTipBindingImpl.
      case  LAYOUT_DIALOGIMCLEARMESSAGETIP: {
        if ("layout/dialog_im_clear_message_tip_0".equals(tag)) {
          return new DialogImClearMessageTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_clear_message_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMIMAGEFRIEND: {
        if ("layout/dialog_im_image_friend_0".equals(tag)) {
          return new DialogImImageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_image_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMIMAGEMORE: {
        if ("layout/dialog_im_image_more_0".equals(tag)) {
          return new DialogImImageMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_image_more is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMMESSAGETRANSMIT: {
        if ("layout/dialog_im_message_transmit_0".equals(tag)) {
          return new DialogImMessageTransmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_message_transmit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMTIP: {
        if ("layout/dialog_im_tip_0".equals(tag)) {
          return new DialogImTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUT: {
        // Exact equality separates dialog_logout (56) from dialog_logout_tip (57). The tag
        // "layout/dialog_logout_tip_0" does not equal "layout/dialog_logout_0", so under id 56 it
        // throws.
        if ("layout/dialog_logout_0".equals(tag)) {
          return new DialogLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGOUTTIP: {
        if ("layout/dialog_logout_tip_0".equals(tag)) {
          return new DialogLogoutTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_logout_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMECODE: {
        if ("layout/dialog_me_code_0".equals(tag)) {
          return new DialogMeCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_me_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTICETIP: {
        if ("layout/dialog_notice_tip_0".equals(tag)) {
          return new DialogNoticeTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOPENPHOTO: {
        if ("layout/dialog_open_photo_0".equals(tag)) {
          return new DialogOpenPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_open_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVATETIP: {
        if ("layout/dialog_private_tip_0".equals(tag)) {
          return new DialogPrivateTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_private_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESTARTTIP: {
        if ("layout/dialog_restart_tip_0".equals(tag)) {
          return new DialogRestartTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_restart_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERCANCELLATIONTIP: {
        if ("layout/dialog_user_cancellation_tip_0".equals(tag)) {
          return new DialogUserCancellationTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_cancellation_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERCARD: {
        if ("layout/dialog_user_card_0".equals(tag)) {
          return new DialogUserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_card is invalid. Received: " + tag);
      }
      // Fragment layouts from 66 to 75 follow the dialogs and all sit in this block.
      case  LAYOUT_FRAGDISCOVER: {
        if ("layout/frag_discover_0".equals(tag)) {
          return new FragDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGIMIMAGE: {
        if ("layout/frag_im_image_0".equals(tag)) {
          return new FragImImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_im_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGIMVIDEO: {
        if ("layout/frag_im_video_0".equals(tag)) {
          return new FragImVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_im_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGRECOMMEND: {
        if ("layout/frag_recommend_0".equals(tag)) {
          return new FragRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGSEARCH: {
        if ("layout/frag_search_0".equals(tag)) {
          return new FragSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION2: {
        if ("layout/fragment_conversation2_0".equals(tag)) {
          return new FragmentConversation2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADERIMG: {
        if ("layout/fragment_header_img_0".equals(tag)) {
          return new FragmentHeaderImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_header_img is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADERPREVIEWIMG: {
        if ("layout/fragment_header_preview_img_0".equals(tag)) {
          return new FragmentHeaderPreviewImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_header_preview_img is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTME: {
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      // Item layouts 76 to 81 and list items 82 to 85 fill out the rest of block 1.
      case  LAYOUT_ITEMADDIMAGE: {
        if ("layout/item_add_image_0".equals(tag)) {
          return new ItemAddImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMMESSAGETRANSMITFRIEND: {
        if ("layout/item_im_message_transmit_friend_0".equals(tag)) {
          return new ItemImMessageTransmitFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_message_transmit_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSER: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHARDIALOGCONVERSATION: {
        if ("layout/item_shar_dialog_conversation_0".equals(tag)) {
          return new ItemSharDialogConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shar_dialog_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERBLACK: {
        if ("layout/item_user_black_0".equals(tag)) {
          return new ItemUserBlackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_black is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFRIEND: {
        // list_item_friend (82), list_item_friend2 (83) and list_item_friend2_check (84) share
        // leading text, but each case needs the full tag. Under id 82,
        // "layout/list_item_friend2_0" throws rather than matching.
        if ("layout/list_item_friend_0".equals(tag)) {
          return new ListItemFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFRIEND2: {
        if ("layout/list_item_friend2_0".equals(tag)) {
          return new ListItemFriend2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend2 is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFRIEND2CHECK: {
        if ("layout/list_item_friend2_check_0".equals(tag)) {
          return new ListItemFriend2CheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_friend2_check is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMIMAGEFRIEND: {
        // Final case, id 85, the highest value INTERNAL_LAYOUT_ID_LOOKUP can produce.
        if ("layout/list_item_image_friend_0".equals(tag)) {
          return new ListItemImageFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_image_friend is invalid. Received: " + tag);
      }
    }
    // As in the first block, only an id without a case gets here, and getDataBinder passes the
    // null on.
    return null;
  }

  /**
   * Resolves a single root view to its binding in three steps: translate the R.layout id to an
   * internal id, require a non-null tag on the view, then dispatch by block. Example: internal id
   * 34 gives (34 - 1) / 50 = 0 and goes to internalGetViewDataBinding0, while id 77 gives 76 / 50
   * = 1 and goes to internalGetViewDataBinding1. A layout id not in INTERNAL_LAYOUT_ID_LOOKUP
   * yields 0, and the method returns null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for an absent key, which is why the internal ids begin at 1 and
    // why the test below is > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the chosen case compares against the same value
      // that was null-checked here.
      final Object tag = view.getTag();
      // A null tag is rejected up front with RuntimeException, before any case could report it as
      // an invalid tag. Only views for the 85 known layouts reach this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 ids per method
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers internal ids 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers ids 51 to 85. No other block value arises from ids up to 85; a larger
        // value would match neither case and fall through to return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null here means the layout id is not one of the 85, or its block has no case.
    return null;
  }

  /**
   * For an array of root views, returns null when the array is null or empty; otherwise it looks
   * up the layout id. For one of the 85 layouts it requires the first view to carry a tag and
   * throws RuntimeException if it does not. In every case that does not throw it returns null, so
   * this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 for any layout outside the 85, which skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and the length check above guarantees it exists; later elements are
      // never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id through InnerLayoutIdLookup, returning 0 for a
   * null tag or one not in the table. Example: "layout/act_main_0" returns R.layout.act_main,
   * while "layout/act_main_1" or "act_main" returns 0. The first non-null call initializes the
   * nested class and fills its HashMap.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so the nested table is not
    // initialized on its account.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when present. 0 can stand for "no layout" because Android never
    // assigns 0 as a valid resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id from InnerBrLookup, or null when the id is not one
   * of 0 to 8, since that is SparseArray.get's default. Example: 3 gives "presenter", 8 gives
   * "url", and 9 gives null, which is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new ArrayList with two fresh mapper instances on every call: first the base adapters
   * mapper from the data-binding library, then a second DataBinderMapperImpl from another package.
   * The capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wy.imui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names indexed by id 0 to 8. As a nested static class it is initialized
   * on first access to sKeys, so the table is built when convertBrIdToString first runs, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 9 equals the nine puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Ids must stay unique, since a second put on the same key would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "position");
      sKeys.put(3, "presenter");
      sKeys.put(4, "progress");
      sKeys.put(5, "shield");
      sKeys.put(6, "state");
      sKeys.put(7, "status");
      // "url" at id 8 is the highest entry; any id above it returns null from convertBrIdToString.
      sKeys.put(8, "url");
    }
  }

  /**
   * Inverse of the tag checks in the switch methods: each key is the exact tag string a case
   * compares against, and each value is that layout's R.layout id. Like InnerBrLookup, it loads
   * lazily, here on the first non-null call to getLayoutId. Adding a layout means a constant, an
   * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the method chosen by (id - 1) / 50, and a key here,
   * all using the same tag string.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 85, one slot per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // First of 85 entries. The keys follow the same character order of layout names that numbers
      // the constants, though a HashMap does not depend on that order.
      sKeys.put("layout/act_async_0", com.wy.mobile.R.layout.act_async);
      sKeys.put("layout/act_black_list_0", com.wy.mobile.R.layout.act_black_list);
      sKeys.put("layout/act_chat2_0", com.wy.mobile.R.layout.act_chat2);
      sKeys.put("layout/act_chat_image_0", com.wy.mobile.R.layout.act_chat_image);
      sKeys.put("layout/act_conversation_stranger_0", com.wy.mobile.R.layout.act_conversation_stranger);
      sKeys.put("layout/act_forget_pwd_0", com.wy.mobile.R.layout.act_forget_pwd);
      sKeys.put("layout/act_friend_info_0", com.wy.mobile.R.layout.act_friend_info);
      sKeys.put("layout/act_html_0", com.wy.mobile.R.layout.act_html);
      sKeys.put("layout/act_im_group_check_member_0", com.wy.mobile.R.layout.act_im_group_check_member);
      sKeys.put("layout/act_im_group_edit_name_0", com.wy.mobile.R.layout.act_im_group_edit_name);
      sKeys.put("layout/act_im_header_preview_0", com.wy.mobile.R.layout.act_im_header_preview);
      sKeys.put("layout/act_im_image_0", com.wy.mobile.R.layout.act_im_image);
      sKeys.put("layout/act_im_userinfo_0", com.wy.mobile.R.layout.act_im_userinfo);
      sKeys.put("layout/act_im_video_0", com.wy.mobile.R.layout.act_im_video);
      sKeys.put("layout/act_login_phone_0", com.wy.mobile.R.layout.act_login_phone);
      sKeys.put("layout/act_login_pwd_0", com.wy.mobile.R.layout.act_login_pwd);
      sKeys.put("layout/act_main_0", com.wy.mobile.R.layout.act_main);
      sKeys.put("layout/act_main2_0", com.wy.mobile.R.layout.act_main2);
      sKeys.put("layout/act_me_capture_0", com.wy.mobile.R.layout.act_me_capture);
      sKeys.put("layout/act_me_code_0", com.wy.mobile.R.layout.act_me_code);
      sKeys.put("layout/act_me_edit_im_markup_0", com.wy.mobile.R.layout.act_me_edit_im_markup);
      sKeys.put("layout/act_me_edit_signature_0", com.wy.mobile.R.layout.act_me_edit_signature);
      // This key must match the tag literal in case LAYOUT_ACTMEEDITNAME character for character;
      // otherwise getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/act_me_editn_ame_0", com.wy.mobile.R.layout.act_me_editn_ame);
      sKeys.put("layout/act_me_header_0", com.wy.mobile.R.layout.act_me_header);
      sKeys.put("layout/act_me_header_preview_0", com.wy.mobile.R.layout.act_me_header_preview);
      sKeys.put("layout/act_me_setting_0", com.wy.mobile.R.layout.act_me_setting);
      sKeys.put("layout/act_msgcode_0", com.wy.mobile.R.layout.act_msgcode);
      sKeys.put("layout/act_origin_share_0", com.wy.mobile.R.layout.act_origin_share);
      sKeys.put("layout/act_private_tip_0", com.wy.mobile.R.layout.act_private_tip);
      sKeys.put("layout/act_regist_name_0", com.wy.mobile.R.layout.act_regist_name);
      sKeys.put("layout/act_regist_pwd_0", com.wy.mobile.R.layout.act_regist_pwd);
      sKeys.put("layout/act_report_0", com.wy.mobile.R.layout.act_report);
      sKeys.put("layout/act_reset_pwd_0", com.wy.mobile.R.layout.act_reset_pwd);
      sKeys.put("layout/act_search_0", com.wy.mobile.R.layout.act_search);
      sKeys.put("layout/act_signature_preview_0", com.wy.mobile.R.layout.act_signature_preview);
      sKeys.put("layout/act_spl_0", com.wy.mobile.R.layout.act_spl);
      sKeys.put("layout/act_test_0", com.wy.mobile.R.layout.act_test);
      sKeys.put("layout/act_test2_0", com.wy.mobile.R.layout.act_test2);
      sKeys.put("layout/act_test3_0", com.wy.mobile.R.layout.act_test3);
      sKeys.put("layout/act_user_cancellation_0", com.wy.mobile.R.layout.act_user_cancellation);
      sKeys.put("layout/dialog_chat_menu_0", com.wy.mobile.R.layout.dialog_chat_menu);
      sKeys.put("layout/dialog_check_sex_0", com.wy.mobile.R.layout.dialog_check_sex);
      sKeys.put("layout/dialog_clear_cache_tip_0", com.wy.mobile.R.layout.dialog_clear_cache_tip);
      sKeys.put("layout/dialog_close_qunxiang_tip_0", com.wy.mobile.R.layout.dialog_close_qunxiang_tip);
      sKeys.put("layout/dialog_conversation_menu_0", com.wy.mobile.R.layout.dialog_conversation_menu);
      sKeys.put("layout/dialog_edit_pwd_tip_0", com.wy.mobile.R.layout.dialog_edit_pwd_tip);
      sKeys.put("layout/dialog_edit_user_info_0", com.wy.mobile.R.layout.dialog_edit_user_info);
      sKeys.put("layout/dialog_guide_0", com.wy.mobile.R.layout.dialog_guide);
      sKeys.put("layout/dialog_guide_qunxiang_0", com.wy.mobile.R.layout.dialog_guide_qunxiang);
      // dialog_html_url is the last layout of block 0 in the switch methods, but blocks play no
      // part here: this HashMap is one flat table keyed by tag.
      sKeys.put("layout/dialog_html_url_0", com.wy.mobile.R.layout.dialog_html_url);
      sKeys.put("layout/dialog_im_clear_message_tip_0", com.wy.mobile.R.layout.dialog_im_clear_message_tip);
      sKeys.put("layout/dialog_im_image_friend_0", com.wy.mobile.R.layout.dialog_im_image_friend);
      sKeys.put("layout/dialog_im_image_more_0", com.wy.mobile.R.layout.dialog_im_image_more);
      sKeys.put("layout/dialog_im_message_transmit_0", com.wy.mobile.R.layout.dialog_im_message_transmit);
      sKeys.put("layout/dialog_im_tip_0", com.wy.mobile.R.layout.dialog_im_tip);
      sKeys.put("layout/dialog_logout_0", com.wy.mobile.R.layout.dialog_logout);
      sKeys.put("layout/dialog_logout_tip_0", com.wy.mobile.R.layout.dialog_logout_tip);
      sKeys.put("layout/dialog_me_code_0", com.wy.mobile.R.layout.dialog_me_code);
      sKeys.put("layout/dialog_notice_tip_0", com.wy.mobile.R.layout.dialog_notice_tip);
      sKeys.put("layout/dialog_open_photo_0", com.wy.mobile.R.layout.dialog_open_photo);
      sKeys.put("layout/dialog_private_tip_0", com.wy.mobile.R.layout.dialog_private_tip);
      sKeys.put("layout/dialog_restart_tip_0", com.wy.mobile.R.layout.dialog_restart_tip);
      sKeys.put("layout/dialog_update_0", com.wy.mobile.R.layout.dialog_update);
      sKeys.put("layout/dialog_user_cancellation_tip_0", com.wy.mobile.R.layout.dialog_user_cancellation_tip);
      sKeys.put("layout/dialog_user_card_0", com.wy.mobile.R.layout.dialog_user_card);
      sKeys.put("layout/frag_discover_0", com.wy.mobile.R.layout.frag_discover);
      sKeys.put("layout/frag_im_image_0", com.wy.mobile.R.layout.frag_im_image);
      sKeys.put("layout/frag_im_video_0", com.wy.mobile.R.layout.frag_im_video);
      sKeys.put("layout/frag_recommend_0", com.wy.mobile.R.layout.frag_recommend);
      sKeys.put("layout/frag_search_0", com.wy.mobile.R.layout.frag_search);
      sKeys.put("layout/fragment_conversation2_0", com.wy.mobile.R.layout.fragment_conversation2);
      sKeys.put("layout/fragment_header_img_0", com.wy.mobile.R.layout.fragment_header_img);
      sKeys.put("layout/fragment_header_preview_img_0", com.wy.mobile.R.layout.fragment_header_preview_img);
      sKeys.put("layout/fragment_me_0", com.wy.mobile.R.layout.fragment_me);
      sKeys.put("layout/fragment_search_0", com.wy.mobile.R.layout.fragment_search);
      sKeys.put("layout/item_add_image_0", com.wy.mobile.R.layout.item_add_image);
      sKeys.put("layout/item_im_message_transmit_friend_0", com.wy.mobile.R.layout.item_im_message_transmit_friend);
      sKeys.put("layout/item_recommend_0", com.wy.mobile.R.layout.item_recommend);
      sKeys.put("layout/item_search_user_0", com.wy.mobile.R.layout.item_search_user);
      sKeys.put("layout/item_shar_dialog_conversation_0", com.wy.mobile.R.layout.item_shar_dialog_conversation);
      sKeys.put("layout/item_user_black_0", com.wy.mobile.R.layout.item_user_black);
      sKeys.put("layout/list_item_friend_0", com.wy.mobile.R.layout.list_item_friend);
      sKeys.put("layout/list_item_friend2_0", com.wy.mobile.R.layout.list_item_friend2);
      sKeys.put("layout/list_item_friend2_check_0", com.wy.mobile.R.layout.list_item_friend2_check);
      // Last key; its tag is the one checked by the final case of internalGetViewDataBinding1, for
      // internal id 85.
      sKeys.put("layout/list_item_image_friend_0", com.wy.mobile.R.layout.list_item_image_friend);
    }
  }
}
