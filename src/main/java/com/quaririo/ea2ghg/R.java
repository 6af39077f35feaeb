package com.quaririo.ea2ghg;

public final class R {
  private R() {}

  public static final class color {
    public static int colorAccent = 2131034176;

    public static int colorPrimary = 2131034177;

    public static int colorPrimaryDark = 2131034178;

    public static int color_wa_push_notification = 2131034179;

    private color() {}
  }

  public static final class drawable {
    public static int game_hollywood = 2131165445;

    public static int ic_launcher_background = 2131165459;

    public static int ic_wa_push_notification = 2131165471;

    public static int icon = 2131165472;

    private drawable() {}
  }

  public static final class id {
    public static int iv_image = 2131231310;

    public static int splashScreen = 2131231564;

    private id() {}
  }

  public static final class layout {
    public static int activity_splash = 2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558401;

    public static int ic_launcher_background = 2131558402;

    public static int ic_launcher_foreground = 2131558403;

    public static int ic_launcher_round = 2131558404;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755093;

    public static int first_fragment_label = 2131755320;

    public static int hello_first_fragment = 2131755321;

    public static int hello_second_fragment = 2131755322;

    public static int next = 2131755432;

    public static int previous = 2131755442;

    public static int second_fragment_label = 2131755450;

    public static int title_activity_splash = 2131755457;

    public static int wa_custom_tab_scheme = 2131755460;

    private string() {}
  }

  public static final class style {
    public static int AppBarOverlay = 2131820555;

    public static int NoActionBar = 2131820898;

    public static int PopupOverlay = 2131820913;

    private style() {}
  }

  public static final class xml {
    public static int activity_splash1 = 2131951616;

    private xml() {}
  }
}
