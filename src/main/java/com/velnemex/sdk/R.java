package com.velnemex.sdk;

public final class R {
    private R() {}

    public static final class anim {
        public static final int shm_alert_in = 2130772035;
        public static final int shm_alert_out = 2130772036;
        public static final int shm_alert_overshoot_interpolator = 2130772037;
        public static final int shm_fragment_fade_in = 2130772038;
        public static final int shm_fragment_fade_out = 2130772039;

        private anim() {}
    }

    public static final class attr {
        public static final int compatSrc = 2130968936;
        public static final int csv_minPaddingTop = 2130968990;
        public static final int iconTint = 2130969238;
        public static final int rbv_starHorizontalMargin = 2130969686;
        public static final int rbv_starWidth = 2130969687;
        public static final int shm_pcc_stroke_width = 2130969780;
        public static final int shm_sb_background = 2130969781;
        public static final int shm_sb_icon = 2130969782;
        public static final int shm_sb_icon_color = 2130969783;
        public static final int shm_sb_icon_height = 2130969784;
        public static final int shm_sb_icon_tint = 2130969785;
        public static final int shm_sb_shadow_text = 2130969786;
        public static final int shm_sb_show_icon = 2130969787;
        public static final int shm_sb_spacing = 2130969788;
        public static final int shm_sb_text = 2130969789;
        public static final int shm_sb_textAllCaps = 2130969790;
        public static final int shm_sb_text_color = 2130969791;
        public static final int shm_sb_text_size = 2130969792;
        public static final int stb_animation_duration = 2130969861;
        public static final int stb_animation_interpolator = 2130969862;
        public static final int stb_background_bar_color = 2130969863;
        public static final int stb_background_bar_stroke_color = 2130969864;
        public static final int stb_bar_height = 2130969865;
        public static final int stb_bubble_active_text_color = 2130969866;
        public static final int stb_bubble_inactive_text_color = 2130969867;
        public static final int stb_bubble_margin_top = 2130969868;
        public static final int stb_bubble_padding = 2130969869;
        public static final int stb_bubble_stroke_color = 2130969870;
        public static final int stb_bubble_stroke_size = 2130969871;
        public static final int stb_bubble_text_size = 2130969872;
        public static final int stb_bubble_triangle_height = 2130969873;
        public static final int stb_bubble_triangle_width = 2130969874;
        public static final int stb_first_progress_bar_color = 2130969875;
        public static final int stb_first_progress_bar_stroke_color = 2130969876;
        public static final int stb_nb_step = 2130969877;
        public static final int stb_progress = 2130969878;
        public static final int stb_second_progress_bar_color = 2130969879;
        public static final int stb_second_progress_bar_stroke_color = 2130969880;
        public static final int stb_separator_width = 2130969881;
        public static final int stb_stroke_size = 2130969882;
        public static final int text = 2130969953;

        private attr() {}
    }

    public static final class bool {
        public static final int shm_velnemex_button_textAllCaps = 2131034124;
        public static final int shm_submission_privacy_policy_visible = 2131034125;

        private bool() {}
    }

    public static final class color {
        public static final int radio_button_selector = 2131100630;
        public static final int shm_floating_button_selector = 2131100646;
        public static final int shm_survey_binary_selector = 2131100647;
        public static final int color_gray_30 = 2131106874;
        public static final int color_on_background = 2131106875;
        public static final int error_red = 2131106876;
        public static final int ios_divider_color = 2131106877;
        public static final int ios_warning_color = 2131106878;
        public static final int success = 2131106879;
        public static final int shm_toggle_button_text_color_selector = 2131100648;

        private color() {}
    }

    public static final class dimen {
        public static final int radius_2xs = 2131166169;
        public static final int radius_lg = 2131166170;
        public static final int radius_md = 2131166171;
        public static final int radius_rounded = 2131166172;
        public static final int radius_sm = 2131166173;
        public static final int radius_xl = 2131166174;
        public static final int radius_xs = 2131166175;
        public static final int shm_banner_background_radius = 2131166178;
        public static final int shm_camera_cancel_cross_size = 2131166179;
        public static final int shm_camera_toolbar_view_button_margin_horizontal = 2131166180;
        public static final int shm_camera_toolbar_view_button_margin_vertical = 2131166181;
        public static final int shm_camera_toolbar_view_take_picture_button_margin_vertical = 2131166182;
        public static final int shm_camera_toolbar_view_take_picture_button_size = 2131166183;
        public static final int shm_camera_torch_size = 2131166184;
        public static final int shm_elevation = 2131166185;
        public static final int shm_error_interstitial_image_size = 2131166186;
        public static final int shm_font_large = 2131166187;
        public static final int shm_font_normal = 2131166188;
        public static final int shm_font_small = 2131166189;
        public static final int shm_indicator_page_view_camera_size = 2131166190;
        public static final int shm_indicator_page_view_icon_padding = 2131166191;
        public static final int shm_indicator_page_view_indicator_picture_size = 2131166192;
        public static final int shm_interstitial_link_bottom_margin = 2131166193;
        public static final int shm_interstitial_link_text_size = 2131166194;
        public static final int shm_multi_scan_additional_steps_alert_title_horizontal_padding = 2131166195;
        public static final int shm_multi_scan_alert_cancel_icon_size = 2131166196;
        public static final int shm_multi_scan_alert_radius = 2131166197;
        public static final int shm_multi_scan_crescendo_icon_cancel = 2131166198;
        public static final int shm_multi_scan_offer_image_size = 2131166199;
        public static final int shm_new_receipt_overlay_border_width = 2131166200;
        public static final int shm_new_receipt_overlay_margin_end = 2131166201;
        public static final int shm_new_receipt_overlay_selector_image_size = 2131166202;
        public static final int shm_permission_cancel_cross_size = 2131166203;
        public static final int shm_proof_capture_previous_image_height = 2131166204;
        public static final int shm_proof_capture_previous_image_mask_height = 2131166205;
        public static final int shm_proof_capture_retry_to_take_picture_margin = 2131166206;
        public static final int shm_proof_capture_switch_camera_button_height = 2131166207;
        public static final int shm_receipt_capture_contour_stroke_width = 2131166208;
        public static final int shm_retake_picture_view_background_radius = 2131166209;
        public static final int shm_retake_picture_view_button_image_size = 2131166210;
        public static final int shm_retake_picture_view_button_image_top_spacing = 2131166211;
        public static final int shm_retake_picture_view_button_text_size = 2131166212;
        public static final int shm_retake_picture_view_description_image_size = 2131166213;
        public static final int shm_retake_picture_view_description_text_size = 2131166214;
        public static final int shm_retake_picture_view_description_text_start_spacing = 2131166215;
        public static final int shm_retake_picture_view_padding_horizontal = 2131166216;
        public static final int shm_retake_picture_view_padding_vertical = 2131166217;
        public static final int shm_retake_picture_view_width = 2131166218;
        public static final int shm_scan_item_offer_image_size = 2131166219;
        public static final int shm_scan_state_image_size = 2131166220;
        public static final int shm_scanner_padding_big = 2131166221;
        public static final int shm_scanner_padding_small = 2131166222;
        public static final int shm_scanner_sight_max_image_width = 2131166223;
        public static final int shm_scanner_state_image_size = 2131166224;
        public static final int shm_velnemex_button_height = 2131166225;
        public static final int shm_velnemex_button_horizontal_padding = 2131166226;
        public static final int shm_velnemex_button_icon_height = 2131166227;
        public static final int shm_velnemex_button_radius = 2131166228;
        public static final int shm_velnemex_button_simple_text_size = 2131166229;
        public static final int shm_velnemex_button_simple_width = 2131166230;
        public static final int shm_velnemex_button_spacing_between_icon_and_text = 2131166231;
        public static final int shm_velnemex_button_stroke = 2131166232;
        public static final int shm_spacing_huge = 2131166233;
        public static final int shm_spacing_large = 2131166234;
        public static final int shm_spacing_mini = 2131166235;
        public static final int shm_spacing_normal = 2131166236;
        public static final int shm_spacing_small = 2131166237;
        public static final int shm_spacing_tiny = 2131166238;
        public static final int shm_step_bar_bubble_triangle_height = 2131166239;
        public static final int shm_step_bar_bubble_triangle_width = 2131166240;
        public static final int shm_step_bar_separator_width = 2131166241;
        public static final int shm_submission_result_image = 2131166242;
        public static final int shm_submission_result_margin = 2131166243;
        public static final int shm_survey_binary_image_size = 2131166244;
        public static final int shm_survey_binary_spacing = 2131166245;
        public static final int shm_survey_instructions_bottom_spacing = 2131166246;
        public static final int shm_survey_instructions_text_size = 2131166247;
        public static final int shm_survey_open_field_height = 2131166248;
        public static final int shm_survey_open_field_padding = 2131166249;
        public static final int shm_survey_padding_bottom_for_next_button = 2131166250;
        public static final int shm_survey_question_progress_text_size = 2131166251;
        public static final int shm_survey_question_title_text_size = 2131166252;
        public static final int shm_text_shadow = 2131166253;
        public static final int shm_toggle_button_stroke = 2131166254;
        public static final int shm_top_image_button_image_size = 2131166255;
        public static final int shm_top_image_button_image_text_space = 2131166256;
        public static final int shm_top_image_button_text_size = 2131166257;
        public static final int shm_verify_scan_line_spacing_extra = 2131166258;
        public static final int size_lg = 2131166270;
        public static final int size_md = 2131166271;
        public static final int size_sm = 2131166272;
        public static final int size_xs = 2131166273;
        public static final int spacing_2xl = 2131166274;
        public static final int spacing_2xs = 2131166275;
        public static final int spacing_3xl = 2131166276;
        public static final int spacing_3xs = 2131166277;
        public static final int spacing_4xl = 2131166278;
        public static final int spacing_lg = 2131166283;
        public static final int spacing_md = 2131166285;
        public static final int spacing_none = 2131166288;
        public static final int spacing_sm = 2131166291;
        public static final int spacing_xl = 2131166294;
        public static final int spacing_xs = 2131166295;

        private dimen() {}
    }

    public static final class font {
        public static final int abstract_black = 2131296256;
        public static final int shm_font = 2131296271;
        public static final int velnemex_roboto_regular = 2131296273;

        private font() {}
    }

    public static final class id {
        public static final int actionButton = 2131361847;
        public static final int activateButton = 2131361869;
        public static final int activatedIcon = 2131361870;
        public static final int activatedOffersInstructionsTextView = 2131361871;
        public static final int activatedOffersMissingTextView = 2131361872;
        public static final int activatedOffersRecyclerView = 2131361873;
        public static final int activatedOffersTitleTextView = 2131361874;
        public static final int activationSpinner = 2131361878;
        public static final int activity_receipt_main_layout = 2131361888;
        public static final int alert_additional_steps_cancel_button = 2131361915;
        public static final int alert_additional_steps_linear_layout = 2131361916;
        public static final int alert_additional_steps_submit_button = 2131361917;
        public static final int alert_additional_steps_title_textview = 2131361918;
        public static final int alert_common_linear_layout = 2131361919;
        public static final int alert_common_message_text_view = 2131361920;
        public static final int alert_common_negative_button = 2131361921;
        public static final int alert_common_positive_button = 2131361922;
        public static final int alert_common_title_text_view = 2131361923;
        public static final int alert_list_choice_cancel_image_view = 2131361924;
        public static final int alert_list_choice_linear_layout = 2131361925;
        public static final int alert_list_choice_scroll_container = 2131361926;
        public static final int alert_list_choice_scroll_view = 2131361927;
        public static final int alert_list_choice_title_text_view = 2131361928;
        public static final int alert_offer_activation_linear_layout = 2131361929;
        public static final int bannerIcon = 2131361971;
        public static final int bannerTextView = 2131361974;
        public static final int cameraButton = 2131362068;
        public static final int camera_toolbar_add_picture_image_button = 2131362069;
        public static final int camera_toolbar_submit_image_button = 2131362070;
        public static final int camera_toolbar_take_picture_image_view = 2131362071;
        public static final int cancelButton = 2131362072;
        public static final int closeButton = 2131362127;
        public static final int container = 2131362265;
        public static final int content = 2131362273;
        public static final int crescendo_divider = 2131362303;
        public static final int crescendo_view_article_number_barrier = 2131362304;
        public static final int crescendo_view_bottom_barrier = 2131362305;
        public static final int crescendo_view_cancel_icon = 2131362306;
        public static final int crescendo_view_counter_text_view = 2131362307;
        public static final int crescendo_view_dark_filter_view = 2131362308;
        public static final int crescendo_view_information_label = 2131362309;
        public static final int crescendo_view_item_image_view = 2131362310;
        public static final int crescendo_view_item_rebate = 2131362311;
        public static final int crescendo_view_item_title = 2131362312;
        public static final int crescendo_view_step_bar = 2131362313;
        public static final int crescendo_view_submit_button = 2131362314;
        public static final int crescendo_view_submit_button_bottom_space = 2131362315;
        public static final int dynamic_interstitial_content = 2131362405;
        public static final int dynamic_interstitial_image = 2131362406;
        public static final int filesButton = 2131362455;
        public static final int gradientSpacer = 2131362517;
        public static final int headerView = 2131362561;
        public static final int helpButton = 2131362580;
        public static final int horizontalGuideline = 2131362591;
        public static final int image_guideline = 2131362638;
        public static final int info_box_icon = 2131362662;
        public static final int info_box_text = 2131362663;
        public static final int instructionsImageView = 2131362669;
        public static final int instructionsLayout = 2131362670;
        public static final int instructionsTextView = 2131362671;
        public static final int interstitialStepCounter = 2131362672;
        public static final int interstitialStepIcon = 2131362673;
        public static final int interstitialStepMessageDelimiter = 2131362674;
        public static final int interstitialStepPrimaryMessage = 2131362675;
        public static final int interstitialStepSecondaryMessage = 2131362676;
        public static final int interstitialStepTitle = 2131362677;
        public static final int interstitialStepVerticalBar = 2131362678;
        public static final int interstitial_buttons = 2131362679;
        public static final int interstitial_container = 2131362680;
        public static final int interstitial_first_button = 2131362681;
        public static final int interstitial_link_text_view = 2131362682;
        public static final int interstitial_second_button = 2131362683;
        public static final int item_camera_view = 2131362703;
        public static final int item_multi_submit_offer_image = 2131362719;
        public static final int item_multi_submit_offer_rebate = 2131362720;
        public static final int item_multi_submit_offer_title = 2131362721;
        public static final int item_picture_contours_contour_view = 2131362723;
        public static final int item_picture_image_view = 2131362724;
        public static final int item_scanned_offer_rebate_summary = 2131362727;
        public static final int item_scanned_offer_title = 2131362728;
        public static final int ivIllustration = 2131362743;
        public static final int mainActionButton = 2131362874;
        public static final int main_layout = 2131362882;
        public static final int message = 2131362924;
        public static final int multi_scan_barcode_instructions_no_item_image_view = 2131362970;
        public static final int multi_scan_barcode_instructions_no_item_text_view = 2131362971;
        public static final int multi_scan_barcode_instructions_one_item_image_view = 2131362972;
        public static final int multi_scan_barcode_instructions_one_item_text_view = 2131362973;
        public static final int multi_scan_barcode_scanned_list = 2131362974;
        public static final int multi_scan_constraint_layout = 2131362975;
        public static final int multi_scan_crescendo_view = 2131362976;
        public static final int multi_scan_error_banner_text_view = 2131362977;
        public static final int multi_scan_interstitial_no_item = 2131362978;
        public static final int multi_scan_interstitial_one_item = 2131362979;
        public static final int multi_scan_scanner_view = 2131362980;
        public static final int multi_scan_scroll_view = 2131362981;
        public static final int multi_scan_submit_button = 2131362982;
        public static final int multi_scan_white_background = 2131362983;
        public static final int new_receipt_overlay = 2131363009;
        public static final int new_receipt_overlay_left_text_view = 2131363010;
        public static final int new_receipt_overlay_left_view = 2131363011;
        public static final int new_receipt_overlay_preview_slice = 2131363012;
        public static final int new_receipt_overlay_right_text_view = 2131363013;
        public static final int new_receipt_overlay_right_view = 2131363014;
        public static final int new_receipt_overlay_selector_text_view = 2131363015;
        public static final int offerList = 2131363049;
        public static final int offersEmptyImageView = 2131363068;
        public static final int offersInfoBoxView = 2131363069;
        public static final int offersRecyclerView = 2131363072;
        public static final int permission_button_view = 2131363165;
        public static final int permission_cancel_image_view = 2131363166;
        public static final int permission_description_text_view = 2131363167;
        public static final int picture = 2131363179;
        public static final int product_radio_button = 2131363202;
        public static final int proof_capture = 2131363244;
        public static final int proof_capture_indicator = 2131363245;
        public static final int proof_capture_ocr_feedback = 2131363246;
        public static final int proof_capture_preview_recycler_view = 2131363247;
        public static final int proof_capture_previous_image_view = 2131363248;
        public static final int proof_capture_retry_to_take_picture = 2131363249;
        public static final int proof_capture_toolbar = 2131363250;
        public static final int retake_picture_view_button_image_view = 2131363317;
        public static final int retake_picture_view_button_text_view = 2131363318;
        public static final int retake_picture_view_description_image_view = 2131363319;
        public static final int retake_picture_view_description_text_view = 2131363320;
        public static final int retake_picture_view_header = 2131363321;
        public static final int scanResultImage = 2131363361;
        public static final int scanResultText = 2131363362;
        public static final int scanned_offer_checkbox = 2131363363;
        public static final int scanned_offer_list_image_view = 2131363364;
        public static final int scannerBarcodeOverlayImageView = 2131363365;
        public static final int scannerFadeView = 2131363366;
        public static final int scannerGraphicOverlay = 2131363367;
        public static final int scannerGuidelineLeft = 2131363368;
        public static final int scannerGuidelineRight = 2131363369;
        public static final int scannerLoaderImageView = 2131363370;
        public static final int scannerOffersNoBarcodeButton = 2131363371;
        public static final int scannerPreview = 2131363372;
        public static final int scannerResultImageView = 2131363373;
        public static final int scannerSightImageView = 2131363374;
        public static final int scrollableContainer = 2131363387;
        public static final int scrollableView = 2131363388;
        public static final int shm_main_fragment_container = 2131363450;
        public static final int simple_submission_result_button = 2131363493;
        public static final int simple_submission_result_image = 2131363494;
        public static final int simple_submission_result_information = 2131363495;
        public static final int simple_submission_result_privacy_policy = 2131363496;
        public static final int simple_submission_result_privacy_policy_link = 2131363497;
        public static final int simple_submission_result_title = 2131363498;
        public static final int stepsContainer = 2131363579;
        public static final int submission_error_button = 2131363611;
        public static final int submission_error_image = 2131363612;
        public static final int submission_error_information = 2131363613;
        public static final int submission_error_offer_list = 2131363614;
        public static final int subtitle = 2131363616;
        public static final int surveyInstructionsTextView = 2131363621;
        public static final int surveyQuestionContainer = 2131363622;
        public static final int surveyQuestionImageView = 2131363623;
        public static final int surveyQuestionItemCenteringView = 2131363624;
        public static final int surveyQuestionNextButton = 2131363625;
        public static final int surveyQuestionProgressTextView = 2131363626;
        public static final int surveyQuestionSubtitleTextView = 2131363627;
        public static final int surveyQuestionTitleTextView = 2131363628;
        public static final int surveyQuestionView = 2131363629;
        public static final int surveyView = 2131363630;
        public static final int switchButton = 2131363632;
        public static final int title = 2131363803;
        public static final int torchButton = 2131363829;
        public static final int tutorialStepsTitle = 2131363849;
        public static final int uploadBottomSheetLinearLayout = 2131363879;
        public static final int upperBorderView = 2131363880;
        public static final int verifyScannerView = 2131363941;
        public static final int verify_scan_constraint_layout = 2131363942;
        public static final int verify_scan_white_background = 2131363943;
        public static final int view_proof_capture_camera_contours_contour_view = 2131363969;
        public static final int view_proof_capture_camera_debug_texture_view = 2131363970;
        public static final int view_proof_capture_camera_preview = 2131363971;
        public static final int withoutReceiptButton = 2131364031;

        private id() {}
    }

    public static final class integer {
        public static final int shm_new_receipt_overlay_selector_text_shadow_size = 2131427407;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_abstract_interstitial = 2131558428;
        public static final int activity_multi_scan = 2131558445;
        public static final int activity_old_receipt_camera = 2131558448;
        public static final int activity_permission = 2131558451;
        public static final int activity_proof_capture = 2131558453;
        public static final int activity_simple_submission_result = 2131558457;
        public static final int activity_submission_partial_success = 2131558459;
        public static final int activity_survey = 2131558460;
        public static final int activity_verify_scan = 2131558461;
        public static final int crescendo_view = 2131558520;
        public static final int fragment_activated_offers = 2131558643;
        public static final int fragment_interstitial_receipt = 2131558651;
        public static final int item_camera = 2131558697;
        public static final int item_picture = 2131558717;
        public static final int item_previous_image_banner = 2131558718;
        public static final int item_product_selection = 2131558719;
        public static final int item_scanned_offer_list_view = 2131558723;
        public static final int item_survey_question = 2131558728;
        public static final int item_verify_scan = 2131558730;
        public static final int shm_activity_fragment = 2131558846;
        public static final int shm_alert_additional_steps = 2131558847;
        public static final int shm_alert_common = 2131558848;
        public static final int shm_alert_list_choice = 2131558849;
        public static final int shm_alert_loader = 2131558850;
        public static final int shm_alert_offer_activation = 2131558851;
        public static final int shm_interstitial_description_layout = 2131558852;
        public static final int shm_item_multi_submit_offer = 2131558853;
        public static final int shm_upload_bottom_sheet = 2131558854;
        public static final int shm_view_banner = 2131558855;
        public static final int shm_view_info_box = 2131558856;
        public static final int view_camera_toolbar = 2131558879;
        public static final int view_multisubmit_scanner = 2131558914;
        public static final int view_offer_scanner = 2131558921;
        public static final int view_proof_capture_camera = 2131558930;
        public static final int view_receipt_interstitial = 2131558933;
        public static final int view_receipt_overlay = 2131558934;
        public static final int view_retake_picture = 2131558937;
        public static final int view_scanner = 2131558941;
        public static final int view_sdk_header = 2131558942;
        public static final int view_simple_overlay = 2131558953;
        public static final int view_survey_question = 2131558960;

        private layout() {}
    }

    public static final class plurals {
        public static final int shm_continuity_counter_label = 2131886093;
        public static final int shm_error_interstitial_label = 2131886094;
        public static final int shm_scanned_list_item_rebate_n_product = 2131886095;
        public static final int shm_scanner_activate_offer_button = 2131886096;
        public static final int shm_scanner_activate_offer_error_toast = 2131886097;
        public static final int shm_scanner_activate_offer_success_toast = 2131886098;
        public static final int shm_submission_no_activated_offers_warning_pop_up_button = 2131886099;
        public static final int shm_submission_no_activated_offers_warning_pop_up_description = 2131886100;

        private plurals() {}
    }

    public static final class string {
        public static final int accessibility_role_button = 2132017180;
        public static final int accessibility_role_header = 2132017182;
        public static final int accessibility_role_link = 2132022272;
        public static final int accessibility_state_activated = 2132017184;
        public static final int accessibility_state_notActivated = 2132017188;
        public static final int pdf_upload_blocked_by_password = 2132017992;
        public static final int pdf_upload_wrong_file = 2132017993;
        public static final int sdk_button_flash_off_accessibility = 2132018112;
        public static final int sdk_button_flash_off_activated_accessibility = 2132018113;
        public static final int sdk_button_flash_on_accessibility = 2132018114;
        public static final int sdk_button_flash_on_activated_accessibility = 2132018115;
        public static final int shm_abandon_additional_proof_alert_cancel_button = 2132018160;
        public static final int shm_abandon_additional_proof_alert_confirm_button = 2132018161;
        public static final int shm_abandon_additional_proof_alert_instructions_label = 2132018162;
        public static final int shm_barcode_scan_page_title_accessibility = 2132018163;
        public static final int shm_barcode_scan_remove_product_button_accessibility = 2132018164;
        public static final int shm_camera_permission_activate_camera_button = 2132018165;
        public static final int shm_camera_permission_instructions_label = 2132018166;
        public static final int shm_camera_permission_open_settings_button = 2132018167;
        public static final int shm_capture_confirmation_scan_confirmation_accessibility = 2132018168;
        public static final int shm_common_abandon_submission_alert_abort_button = 2132018169;
        public static final int shm_common_abandon_submission_alert_continue_button = 2132018170;
        public static final int shm_common_abandon_submission_alert_instructions_label = 2132018171;
        public static final int shm_common_alert_close_button = 2132018172;
        public static final int shm_common_error_alert_exit_button = 2132018173;
        public static final int shm_common_error_alert_header_label = 2132018174;
        public static final int shm_common_error_alert_ok_button = 2132018175;
        public static final int shm_common_error_verify_remote_failed_label = 2132018176;
        public static final int shm_common_header_view_close_button = 2132018177;
        public static final int shm_common_retry_alert_cancel_button = 2132018178;
        public static final int shm_common_retry_alert_message_label = 2132018179;
        public static final int shm_common_retry_alert_retry_button = 2132018181;
        public static final int shm_connection_error_alert_instructions_label = 2132018182;
        public static final int shm_density = 2132018183;
        public static final int shm_failed_scan_accessibility = 2132018184;
        public static final int shm_gallery_permission_activate_gallery_button = 2132018185;
        public static final int shm_gallery_permission_instructions_label = 2132018186;
        public static final int shm_gallery_permission_open_settings_button = 2132018187;
        public static final int shm_offer_without_barcode_alert_title_label = 2132018188;
        public static final int shm_product_list_validation_button = 2132018189;
        public static final int shm_proof_capture_activated_cancel_button = 2132018190;
        public static final int shm_proof_capture_activated_instructions_empty_label = 2132018191;
        public static final int shm_proof_capture_activated_instructions_label = 2132018192;
        public static final int shm_proof_capture_activated_title_label = 2132018193;
        public static final int shm_proof_capture_activated_upload_button = 2132018194;
        public static final int shm_proof_capture_edge_label = 2132018195;
        public static final int shm_proof_capture_interstitial_activated_offers_button = 2132018196;
        public static final int shm_proof_capture_interstitial_gallery_link = 2132018197;
        public static final int shm_proof_capture_interstitial_skip_button = 2132018198;
        public static final int shm_proof_capture_overlay_selector_invoice_label = 2132018199;
        public static final int shm_proof_capture_overlay_selector_invoice_tap_accessibility_android = 2132018200;
        public static final int shm_proof_capture_overlay_selector_receipt_label = 2132018201;
        public static final int shm_proof_capture_overlay_selector_receipt_tap_accessibility_android = 2132018202;
        public static final int shm_proof_capture_retake_infobox_action_button = 2132018203;
        public static final int shm_proof_capture_retake_infobox_instructions_label = 2132018204;
        public static final int shm_proof_capture_retake_infobox_instructions_tap_accessibility_android = 2132018205;
        public static final int shm_proof_capture_toolbar_add_picture_button = 2132018206;
        public static final int shm_proof_capture_toolbar_capture_button = 2132018207;
        public static final int shm_proof_capture_toolbar_finish_button = 2132018208;
        public static final int shm_receipt_capture_interstitial_continue_button = 2132018209;
        public static final int shm_receipt_capture_interstitial_hint_label = 2132018210;
        public static final int shm_receipt_scan_page_title_accessibility = 2132018211;
        public static final int shm_scanned_list_alert_message_label = 2132018212;
        public static final int shm_scanned_list_alert_no_button_label = 2132018213;
        public static final int shm_scanned_list_alert_yes_button_label = 2132018214;
        public static final int shm_submission_error_interstitial_submit_coupon_label = 2132018215;
        public static final int shm_submission_scan_alert_additional_proof_add_pictures_button = 2132018216;
        public static final int shm_submission_scan_alert_additional_proof_cancel_button = 2132018217;
        public static final int shm_submission_scan_alert_additional_proof_title_label = 2132018218;
        public static final int shm_submission_scan_alert_locked_cancel_button = 2132018219;
        public static final int shm_submission_scan_alert_locked_continue_button = 2132018220;
        public static final int shm_submission_scan_alert_offer_choice_title_label = 2132018221;
        public static final int shm_submission_scan_alert_product_choice_title_label = 2132018222;
        public static final int shm_submission_scan_crescendo_one_product_warning_cancel_button = 2132018223;
        public static final int shm_submission_scan_crescendo_one_product_warning_submit_button = 2132018224;
        public static final int shm_submission_scan_crescendo_one_product_warning_title_label = 2132018225;
        public static final int shm_submission_scan_crescendo_submit_button = 2132018226;
        public static final int shm_submission_scan_error_max_items_reached = 2132018227;
        public static final int shm_submission_scan_fail_mono_other_offer = 2132018228;
        public static final int shm_submission_scan_fail_multi_uneligible_offer = 2132018229;
        public static final int shm_submission_scan_fail_multi_unkown_offer = 2132018230;
        public static final int shm_submission_scan_fail_no_receipt_needed = 2132018231;
        public static final int shm_submission_scan_fail_no_receipt_offer_default_label = 2132018232;
        public static final int shm_submission_scan_fail_receipt_needed = 2132018233;
        public static final int shm_submission_scan_mono_offer_hint_label = 2132018234;
        public static final int shm_submission_scan_multi_offer_hint_label = 2132018235;
        public static final int shm_submission_scan_offer_without_barcode_button = 2132018236;
        public static final int shm_submission_scan_offers_header_label = 2132018237;
        public static final int shm_submission_scan_one_offer_scanned_hint_label = 2132018238;
        public static final int shm_submission_scan_submit_button = 2132018239;
        public static final int shm_submission_survey_count_label = 2132018240;
        public static final int shm_submit_interstitial_add_receipt_choice_label = 2132018241;
        public static final int shm_submit_interstitial_fail_close_button = 2132018242;
        public static final int shm_submit_interstitial_fail_header_label = 2132018243;
        public static final int shm_submit_interstitial_receipt_drive_delivery_step_title_label = 2132018244;
        public static final int shm_submit_interstitial_receipt_step_number_label = 2132018245;
        public static final int shm_submit_interstitial_receipt_step_textcontent_part1 = 2132018246;
        public static final int shm_submit_interstitial_receipt_step_textcontent_part2 = 2132018247;
        public static final int shm_submit_interstitial_receipt_step_textcontent_separator = 2132018248;
        public static final int shm_submit_interstitial_receipt_step_title_label = 2132018249;
        public static final int shm_submit_interstitial_scan_step_title_label = 2132018250;
        public static final int shm_submit_interstitial_section_step_subtitle_label = 2132018251;
        public static final int shm_submit_interstitial_success_close_button = 2132018252;
        public static final int shm_submit_interstitial_success_header_label = 2132018253;
        public static final int shm_submit_interstitial_success_instructions_label_android = 2132018254;
        public static final int shm_submit_interstitial_success_legal_note_first_label = 2132018255;
        public static final int shm_submit_interstitial_success_legal_note_hyperlink_label = 2132018256;
        public static final int shm_submit_interstitial_success_step_number_label = 2132018257;
        public static final int shm_submit_interstitial_success_step_title_label = 2132018258;
        public static final int shm_submit_interstitial_switch_drive_delivery_file_additional_receipt_label = 2132018259;
        public static final int shm_submit_interstitial_switch_drive_delivery_file_reupload_receipt_label = 2132018260;
        public static final int shm_submit_interstitial_switch_drive_delivery_label = 2132018261;
        public static final int shm_submit_interstitial_switch_drive_delivery_upload_receipt_cancel_label = 2132018262;
        public static final int shm_submit_interstitial_switch_drive_delivery_upload_receipt_choice_label = 2132018263;
        public static final int shm_submit_interstitial_switch_drive_delivery_upload_receipt_files_label = 2132018264;
        public static final int shm_submit_interstitial_switch_drive_delivery_upload_receipt_gallery_label = 2132018265;
        public static final int shm_submit_interstitial_switch_drive_delivery_upload_receipt_label = 2132018266;
        public static final int shm_submit_interstitial_switch_instore_label = 2132018267;
        public static final int shm_submit_interstitial_take_a_picture_label = 2132018268;
        public static final int shm_submit_interstitial_title_label = 2132018269;
        public static final int shm_submit_interstitial_upload_receipt_choice_header_label = 2132018270;
        public static final int shm_submit_interstitial_upload_receipt_files_label = 2132018271;
        public static final int shm_submit_interstitial_upload_receipt_gallery_and_files_label = 2132018272;
        public static final int shm_submit_interstitial_upload_receipt_gallery_label = 2132018273;
        public static final int shm_submit_interstitial_verification_step_title_label = 2132018274;
        public static final int shm_submit_interstitial_with_camera_receipt_button = 2132018275;
        public static final int shm_submit_interstitial_without_receipt_button = 2132018276;
        public static final int shm_submit_interstitial_without_receipt_label = 2132018277;
        public static final int shm_succesful_scan_accessibility = 2132018278;
        public static final int shm_survey_text_hint_label = 2132018279;
        public static final int shm_unauthorized_error_alert_instructions_label = 2132018280;
        public static final int shm_unknown_error_alert_instructions_label = 2132018281;
        public static final int shm_verify_scan_fail_faq_button = 2132018282;
        public static final int shm_verify_scan_fail_label = 2132018283;
        public static final int shm_verify_scan_no_scan_yet_label = 2132018284;
        public static final int shm_verify_scan_success_multiple_offer_label = 2132018285;
        public static final int shm_verify_scan_success_single_offer_label = 2132018286;
        public static final int coupon_detail_rating_title = 2132024323;
        public static final int verify_scan_ticket_reminder_description = 2132018390;

        private string() {}
    }

    public static final class style {
        public static final int ActivatedOffersTitleTextView = 2132082688;
        public static final int AlertAdditionalStepsTextView = 2132082689;
        public static final int AlertListChoiceTitleTextView = 2132082692;
        public static final int AlertOfferActivationMessageTextView = 2132082693;
        public static final int Banner = 2132082703;
        public static final int Banner_Error = 2132082704;
        public static final int Banner_Success = 2132082705;
        public static final int CrescendoBundleStepBar = 2132083190;
        public static final int DynamicInterstitialContent = 2132083232;
        public static final int InfoBoxView = 2132083241;
        public static final int InterstitialLinkTextView = 2132083242;
        public static final int ItemMultiSubmitOfferRebate = 2132083243;
        public static final int ItemMultiSubmitOfferTitle = 2132083244;
        public static final int ReceiptOverlaySelectorText = 2132083339;
        public static final int ReceiptOverlayText = 2132083340;
        public static final int RetakePictureViewButtonTextView = 2132083341;
        public static final int RetakePictureViewDescriptionTextView = 2132083342;
        public static final int ScanResultTextView = 2132083366;
        public static final int ShmDialogAnimation = 2132083437;
        public static final int ShmFloatingButton = 2132083438;
        public static final int ShmLinkButton = 2132083439;
        public static final int ShmTheme = 2132083440;
        public static final int SimpleSubmissionErrorInformation = 2132083443;
        public static final int SimpleSubmissionResultInformation = 2132083444;
        public static final int SimpleSubmissionResultPrivacyPolicy = 2132083445;
        public static final int SimpleSubmissionResultPrivacyPolicyLink = 2132083446;
        public static final int SimpleSubmissionResultTitle = 2132083447;
        public static final int SurveyInstructionsTextView = 2132083472;
        public static final int SurveyOpenViewText = 2132083473;
        public static final int SurveyQuestionProgressTextView = 2132083474;
        public static final int SurveyQuestionSubtitleTextView = 2132083475;
        public static final int SurveyQuestionTitleTextView = 2132083476;
        public static final int ToolbarImageButtonText = 2132083863;
        public static final int Widget_App_TextView = 2132083865;
        public static final int TextAppearance_Velnemex_TitleTwo = 2132089857;
        public static final int noAnimTheme = 2132084261;

        private style() {}
    }

    public static final class styleable {
        public static final int BannerView_android_icon = 0;
        public static final int BannerView_android_text = 2;
        public static final int BannerView_android_textColor = 1;
        public static final int BannerView_iconTint = 3;
        public static final int[] BannerView = { android.R.attr.icon, android.R.attr.textColor, android.R.attr.text, R.attr.iconTint };
        public static final int CenteringScrollView_csv_minPaddingTop = 0;
        public static final int[] CenteringScrollView = { R.attr.csv_minPaddingTop };
        public static final int ContourDetectionCameraView_shm_pcc_stroke_width = 0;
        public static final int[] ContourDetectionCameraView = { R.attr.shm_pcc_stroke_width };
        public static final int InfoBoxView_android_text = 0;
        public static final int[] InfoBoxView = { android.R.attr.text };
        public static final int RatingBarView_rbv_starHorizontalMargin = 0;
        public static final int RatingBarView_rbv_starWidth = 1;
        public static final int[] RatingBarView = { R.attr.rbv_starHorizontalMargin, R.attr.rbv_starWidth };
        public static final int VelnemexButton_android_background = 2;
        public static final int VelnemexButton_android_fontFamily = 5;
        public static final int VelnemexButton_android_text = 3;
        public static final int VelnemexButton_android_textAllCaps = 4;
        public static final int VelnemexButton_android_textColor = 1;
        public static final int VelnemexButton_android_textSize = 0;
        public static final int VelnemexButton_sb_icon = 6;
        public static final int VelnemexButton_sb_icon_color = 7;
        public static final int VelnemexButton_sb_icon_height = 8;
        public static final int VelnemexButton_sb_spacing = 9;
        public static final int VelnemexButton_shm_sb_background = 10;
        public static final int VelnemexButton_shm_sb_icon = 11;
        public static final int VelnemexButton_shm_sb_icon_color = 12;
        public static final int VelnemexButton_shm_sb_icon_height = 13;
        public static final int VelnemexButton_shm_sb_icon_tint = 14;
        public static final int VelnemexButton_shm_sb_shadow_text = 15;
        public static final int VelnemexButton_shm_sb_show_icon = 16;
        public static final int VelnemexButton_shm_sb_spacing = 17;
        public static final int VelnemexButton_shm_sb_text = 18;
        public static final int VelnemexButton_shm_sb_textAllCaps = 19;
        public static final int VelnemexButton_shm_sb_text_color = 20;
        public static final int VelnemexButton_shm_sb_text_size = 21;
        // Entries 6 to 9 are attributes declared outside this library's R.attr.
        public static final int[] VelnemexButton = { android.R.attr.textSize, android.R.attr.textColor, android.R.attr.background, android.R.attr.text, android.R.attr.textAllCaps, android.R.attr.fontFamily, 2130969705, 2130969706, 2130969707, 2130969708, R.attr.shm_sb_background, R.attr.shm_sb_icon, R.attr.shm_sb_icon_color, R.attr.shm_sb_icon_height, R.attr.shm_sb_icon_tint, R.attr.shm_sb_shadow_text, R.attr.shm_sb_show_icon, R.attr.shm_sb_spacing, R.attr.shm_sb_text, R.attr.shm_sb_textAllCaps, R.attr.shm_sb_text_color, R.attr.shm_sb_text_size };
        public static final int StepBar_android_fontFamily = 0;
        public static final int StepBar_stb_animation_duration = 1;
        public static final int StepBar_stb_animation_interpolator = 2;
        public static final int StepBar_stb_background_bar_color = 3;
        public static final int StepBar_stb_background_bar_stroke_color = 4;
        public static final int StepBar_stb_bar_height = 5;
        public static final int StepBar_stb_bubble_active_text_color = 6;
        public static final int StepBar_stb_bubble_inactive_text_color = 7;
        public static final int StepBar_stb_bubble_margin_top = 8;
        public static final int StepBar_stb_bubble_padding = 9;
        public static final int StepBar_stb_bubble_stroke_color = 10;
        public static final int StepBar_stb_bubble_stroke_size = 11;
        public static final int StepBar_stb_bubble_text_size = 12;
        public static final int StepBar_stb_bubble_triangle_height = 13;
        public static final int StepBar_stb_bubble_triangle_width = 14;
        public static final int StepBar_stb_first_progress_bar_color = 15;
        public static final int StepBar_stb_first_progress_bar_stroke_color = 16;
        public static final int StepBar_stb_nb_step = 17;
        public static final int StepBar_stb_progress = 18;
        public static final int StepBar_stb_second_progress_bar_color = 19;
        public static final int StepBar_stb_second_progress_bar_stroke_color = 20;
        public static final int StepBar_stb_separator_width = 21;
        public static final int StepBar_stb_stroke_size = 22;
        public static final int[] StepBar = { android.R.attr.fontFamily, R.attr.stb_animation_duration, R.attr.stb_animation_interpolator, R.attr.stb_background_bar_color, R.attr.stb_background_bar_stroke_color, R.attr.stb_bar_height, R.attr.stb_bubble_active_text_color, R.attr.stb_bubble_inactive_text_color, R.attr.stb_bubble_margin_top, R.attr.stb_bubble_padding, R.attr.stb_bubble_stroke_color, R.attr.stb_bubble_stroke_size, R.attr.stb_bubble_text_size, R.attr.stb_bubble_triangle_height, R.attr.stb_bubble_triangle_width, R.attr.stb_first_progress_bar_color, R.attr.stb_first_progress_bar_stroke_color, R.attr.stb_nb_step, R.attr.stb_progress, R.attr.stb_second_progress_bar_color, R.attr.stb_second_progress_bar_stroke_color, R.attr.stb_separator_width, R.attr.stb_stroke_size };
        public static final int TopImageButton_compatSrc = 0;
        public static final int TopImageButton_text = 1;
        public static final int[] TopImageButton = { R.attr.compatSrc, R.attr.text };

        private styleable() {}
    }
}
