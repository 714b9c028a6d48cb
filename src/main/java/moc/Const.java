/*
 * Names shared across the package: keys read from the JSON config, the layout name for the
 * floating overlay, view ids that are resolved by name at runtime through MResource, and a JSON
 * file name.
 */
package moc;

public interface Const {
    /**
     * Config keys read in DJV.AppInit; so_name must be an array or the config read fails as a
     * whole.
     */
    String so_name="so_name";
    String maxspeed="maxspeed";
    String fake_maxspeed="fake_maxspeed";
    String switchspeed="switchspeed";
    /**
     * Layout inflated for the floating overlay and for both of its click-animation copies.
     */
    String a_djv_ufo ="a_djv_ufo";
    String DJV_Dialog ="DJV_Dialog";
    String tol ="a_djv_rocket_tol";
    String tor ="a_djv_rocket_tor";
    String yup="yup";
    /**
     * View ids inside that layout, looked up by name with resource type id.
     */
    String main_view ="main_view";
    String half_view ="half_view";
    String rocket_l="rocket_l";
    String rocket_r="rocket_r";
    String currt_speed="currt_speed";
    /**
     * Config key whose string DJV keeps in sTips.
     */
    String tips="tips";
    String x="x";
    String unadd="unadd";
    String add="add";
    String add_un="add_un";
    String unadd_un="unadd_un";
    String a_djv_buttoin__add_us="a_djv_buttoin_add_us";
    String a_djv_button_add_s="a_djv_button_add_s";
    String a_djv_unadd_s= "a_djv_unadd_s";
    String a_djv_unadd_us = "a_djv_unadd_us";
    String speed="speed";
    String a_djv_cir_blank = "a_djv_cir_blank";
    String dejavu_speed= "dejavu_speed";
    String a_djv_set_speed_dialog="a_djv_set_speed_dialog";
    String speed_count = "speed_count";
    String a_djv_dialog_bg="a_djv_dialog_bg";
    String speed_progress_root = "speed_progress_root";
    String a_djv_seek_progress="a_djv_seek_progress";
    String seek_progress_gry = "a_djv_seek_progress_gry";
    String speed_icon = "speed_icon";
    String speed_bar = "speed_bar";
    /**
     * Half-size rocket ids, shown once the overlay collapses to its half view.
     */
    String rocket_l_half = "rocket_l_half";
    String rocket_r_half = "rocket_r_half";
    String a_djv_rocket_tol_half = "a_djv_rocket_tol_half";
    String a_djv_rocket_tor_half  ="a_djv_rocket_tor_half";
    String progress_bg = "progress_bg";
    /**
     * Config flags that switch the feature off on x86 or on non-x86 ABIs.
     */
    String speed_view_hide_x86 = "speed_view_hide_x86";
    String speed_view_hide_arm = "speed_view_hide_arm";
    String config = "a_djv_config.json";
}
