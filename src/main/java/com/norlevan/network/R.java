package com.norlevan.network;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int buttonPrimary = 2131099695;
    public static int buttonText = 2131099696;
    public static int ic_launcher_background = 2131099776;
    public static int errorColor = 2131099765;
    public static int warningColor = 2131100634;
    public static int successColor = 2131100620;
    public static int gradientStart = 2131099772;
    public static int gradientCenter = 2131099770;
    public static int gradientEnd = 2131099771;
    public static int black = 2131099682;
    public static int white = 2131100635;
    public static int green = 2131099773;
    public static int borderColor = 2131099683;

    public static int textPrimary = 2131100628;
    public static int textSecondary = 2131100629;
    public static int textAccent = 2131100627;
    public static int colorPrimary = 2131099707;
    public static int colorPrimaryDark = 2131099708;
    public static int colorAccent = 2131099705;
    public static int colorSecondary = 2131099709;
    public static int colorBackground = 2131099706;
    public static int colorSurface = 2131099710;

    public static int dividerColor = 2131099764;
    public static int overlayLight = 2131100605;
    public static int overlayDark = 2131100604;
    public static int buttonDisabled = 2131099694;
  }

  public static final class drawable {
    private drawable() {}

    public static int progress_rounded = 2131231008;
    public static int ic_launcher_background = 2131230911;
    public static int ic_launcher_foreground = 2131230912;
    public static int bg_circle_profile = 2131230843;
    public static int gradient_accent = 2131230888;
    public static int image_placeholder = 2131230933;
    public static int profile_placeholder = 2131231007;
    public static int header_gradient = 2131230889;
    public static int bg_icon_circle = 2131230846;
    public static int bg_status_chip = 2131230849;
    public static int bg_card_rounded = 2131230842;
    public static int bg_daysleft = 2131230844;
    public static int bg_edittext = 2131230845;
    public static int bg_input_field = 2131230847;
    public static int bg_plan_header = 2131230848;
    public static int ic_person = 2131230926;
    public static int ic_holiday = 2131230907;
    public static int ic_plan = 2131230927;
    public static int ic_money = 2131230917;
    public static int ic_bank = 2131230892;
    public static int ic_home = 2131230908;
    public static int ic_info = 2131230909;
    public static int ic_transaction = 2131230931;
    public static int ic_subscribe = 2131230929;
    public static int ic_withdraw = 2131230932;
    public static int ic_logout = 2131230913;
    public static int ic_support = 2131230930;
    public static int ic_close = 2131230901;
    public static int ic_copy = 2131230902;
    public static int ic_eye_visible = 2131230906;
    public static int ic_eye_hide = 2131230905;
    public static int ic_back = 2131230891;
    public static int copy_hub_logo = 2131230877;
    public static int refer_image = 2131231009;
    public static int whatsapp = 2131231015;
  }

  public static final class id {
    private id() {}

    public static int btnShare = 2131296380;
    public static int btnCopy = 2131296373;
    public static int btnSubmitCode = 2131296385;
    public static int imgCopy = 2131296560;
    public static int etAccountHolder = 2131296489;
    public static int etAccountNumber = 2131296490;
    public static int etConfirmAccountNumber = 2131296493;
    public static int etBankName = 2131296491;
    public static int etIFSC = 2131296495;
    public static int btnUpdateBank = 2131296387;
    public static int ivPlanIcon = 2131296574;
    public static int cardPrimary = 2131296397;
    public static int tvPrimaryLabel = 2131296893;
    public static int tvPrimaryAmount = 2131296892;
    public static int tvCurrentPlanStatus = 2131296873;
    public static int tvDaysLeftNum = 2131296876;
    public static int tvDaysLeftLabel = 2131296875;
    public static int progressDays = 2131296727;
    public static int daysLeftBox = 2131296441;
    public static int cardBonus = 2131296394;
    public static int tvBonusLabel = 2131296871;
    public static int tvBonusAmount = 2131296870;
    public static int cardApplyHoliday = 2131296393;
    public static int btnApplyHoliday = 2131296371;
    public static int cardPlan = 2131296396;
    public static int layout = 2131296579;
    public static int scrollView = 2131296756;

    public static int frameProfile = 2131296529;
    public static int cardFreeTrial = 2131296395;
    public static int txtFreeTrialSubtitle = 2131296926;
    public static int txtFreeTrialTitle = 2131296927;
    public static int rootScroll = 2131296745;

    public static int tvStartDate = 2131296902;
    public static int tvEndDate = 2131296879;
    public static int tvSupport = 2131296906;
    public static int imgFull = 2131296561;
    public static int tvProfileLetter = 2131296894;
    public static int txtReferralCode = 2131296932;
    public static int txtTransfer = 2131296934;
    public static int progressBar = 2131296726;
    public static int loadingOverlay = 2131296589;
    public static int btnSendRequest = 2131296379;
    public static int btnRedeem = 2131296376;
    public static int etPoints = 2131296502;
    public static int imgReceipt = 2131296562;
    public static int recyclerTransactions = 2131296734;
    public static int tvDate = 2131296874;
    public static int tvAmount = 2131296868;
    public static int txtStatus = 2131296933;
    public static int swipeRefreshLayout = 2131296813;

    public static int etCaptchaInput = 2131296492;
    public static int imgCaptcha = 2131296559;
    public static int tvBank = 2131296869;
    public static int txtBonusWallet = 2131296924;

    public static int btnVerify = 2131296388;
    public static int tvUploadLabel = 2131296917;
    public static int tvEmail = 2131296878;
    public static int etPhone = 2131296499;
    public static int etEmail = 2131296494;
    public static int etName = 2131296497;
    public static int etPassword = 2131296498;
    public static int emailLayout = 2131296481;
    public static int tvForgotPassword = 2131296882;
    public static int backButton = 2131296353;
    public static int textSignup = 2131296832;
    public static int btnGetStarted = 2131296374;
    public static int etTransactionId = 2131296505;
    public static int tvChooseImage = 2131296872;
    public static int tvTitle = 2131296909;
    public static int tvHeader = 2131296883;
    public static int btnSubmit = 2131296384;
    public static int btnStartTask = 2131296382;
    public static int taskCard = 2131296828;
    public static int recyclerView = 2131296736;
    public static int text_login = 2131296840;
    public static int btnLogin = 2131296375;
    public static int btnSignup = 2131296381;
    public static int etUsername = 2131296506;
    public static int etPincode = 2131296500;
    public static int etPlace = 2131296501;
    public static int txtBonusAmount = 2131296923;
    public static int tvUsername = 2131296919;
    public static int tvPlanType = 2131296890;


    public static int tvPlanName = 2131296889;
    public static int tvPlanId = 2131296888;
    public static int tvReferralCode = 2131296896;

    public static int tvStartLabel = 2131296903;
    public static int contentFrame = 2131296426;
    public static int txtNoData = 2131296928;
    public static int nav_version = 2131296661;

    public static int etReferral = 2131296503;
    public static int etInput = 2131296496;
    public static int toolbar = 2131296852;
    public static int ivSliderImage = 2131296575;
    public static int viewPagerSlider = 2131296942;
    public static int dotsIndicator = 2131296462;
    public static int sliderContainer = 2131296781;
    public static int supportCard = 2131296811;
    public static int tvTotalTasksLabel = 2131296914;
    public static int tvWorkDaysValue = 2131296921;
    public static int tvWorkingHours = 2131296922;
    public static int tvTodayTasksLabel = 2131296910;
    public static int tvTimerValue = 2131296908;
    public static int tvStatus = 2131296904;
    public static int tvUserName = 2131296918;
    public static int tvTimerTitle = 2131296907;
    public static int tvDescription = 2131296877;
    public static int btnClose = 2131296372;
    public static int tvExpireDate = 2131296881;
    public static int tvTransactionId = 2131296916;
    public static int tvViewReceipt = 2131296920;


    public static int tvRulesLabel = 2131296901;
    public static int tvRule1 = 2131296897;
    public static int tvRule2 = 2131296898;
    public static int tvRule3 = 2131296899;
    public static int tvRule4 = 2131296900;
    public static int ivBack = 2131296573;
    public static int btnStartTrial = 2131296383;
    public static int btnSend = 2131296378;
    public static int tvPrice = 2131296891;
    public static int tvNoData = 2131296885;
    public static int walletLayout = 2131296952;
    public static int recyclerTransfer = 2131296735;
    public static int navigationView = 2131296663;
    public static int header_title = 2131296542;
    public static int tvTotalTasksValue = 2131296915;
    public static int tvTotalEarningsLabel = 2131296912;
    public static int tvTotalEarningsValue = 2131296913;
    public static int recyclerPlans = 2131296733;
    public static int drawerLayout = 2131296471;
    public static int txtDate = 2131296925;

    public static int btnRefresh = 2131296377;
    public static int btnUpdate = 2131296386;
    public static int cardSupport = 2131296398;
    public static int customActionBar = 2131296436;
    public static int etReferralInput = 2131296504;
    public static int headerLayout = 2131296541;
    public static int main = 2131296591;
    public static int nav_bank = 2131296651;
    public static int nav_holidays = 2131296652;
    public static int nav_home = 2131296653;
    public static int nav_logout = 2131296654;
    public static int nav_plans = 2131296655;
    public static int nav_profile = 2131296656;
    public static int nav_refer = 2131296657;
    public static int nav_subscribe = 2131296658;
    public static int nav_support = 2131296659;
    public static int nav_transactions = 2131296660;
    public static int nav_withdrawal = 2131296662;
    public static int planLayout = 2131296720;
    public static int planName = 2131296721;
    public static int tvEndLabel = 2131296880;
    public static int tvHolidayDates = 2131296884;
    public static int tvNote = 2131296886;
    public static int tvPaymentStatus = 2131296887;
    public static int tvReason = 2131296895;
    public static int tvSubmittedDate = 2131296905;
    public static int tvTodayTasksValue = 2131296911;
    public static int txtNormalAmount = 2131296929;
    public static int txtNormalWallet = 2131296930;
    public static int txtPoints = 2131296931;
  }

  public static final class layout {
    private layout() {}

    public static int activity_holiday = 2131492892;
    public static int activity_login = 2131492893;
    public static int activity_main = 2131492894;
    public static int activity_payment = 2131492895;
    public static int activity_signup = 2131492896;
    public static int activity_splash = 2131492897;
    public static int activity_task = 2131492898;
    public static int activity_test_work = 2131492899;
    public static int activity_wallet = 2131492900;
    public static int bottom_sheet_forgot_password = 2131492901;
    public static int dialog_fullscreen_image = 2131492920;
    public static int dialog_timer = 2131492921;
    public static int fragment_bank = 2131492924;
    public static int fragment_earnings = 2131492925;
    public static int fragment_home = 2131492926;
    public static int fragment_my_plans = 2131492927;
    public static int fragment_profile = 2131492928;
    public static int fragment_refer = 2131492929;
    public static int fragment_subscribe = 2131492930;
    public static int fragment_transactions = 2131492931;
    public static int fragment_withdraw = 2131492932;
    public static int item_holiday = 2131492935;
    public static int item_home_plan = 2131492936;
    public static int item_my_plans = 2131492937;
    public static int item_plan = 2131492938;
    public static int item_slider = 2131492939;
    public static int item_transaction = 2131492940;
    public static int item_try_free_trial = 2131492941;
    public static int item_wallet_transfer = 2131492942;
    public static int layout_rules_section = 2131492943;
    public static int nav_header = 2131492997;
    public static int redeem_layout = 2131493004;
    public static int support_card = 2131493009;
    public static int wallet_summery = 2131493011;
  }

  public static final class menu {
    private menu() {}

    public static int menu_navigation = 2131623936;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;
    public static int ic_launcher_foreground = 2131689473;
    public static int ic_launcher_round = 2131689474;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886110;
    public static int gcm_defaultSenderId = 2131886170;
    public static int google_api_key = 2131886174;
    public static int google_app_id = 2131886175;
    public static int google_crash_reporting_api_key = 2131886176;
    public static int google_storage_bucket = 2131886177;
    public static int hello_blank_fragment = 2131886178;
    public static int login_bottom_text = 2131886193;
    public static int navigation_drawer_close = 2131886301;
    public static int navigation_drawer_open = 2131886302;
    public static int project_id = 2131886312;
    public static int signup_bottom_text = 2131886322;
    public static int withdrawal_info = 2131886327;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_NorleVan = 2131951704;
    public static int Theme_NorleVan = 2131952233;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
  }
}
