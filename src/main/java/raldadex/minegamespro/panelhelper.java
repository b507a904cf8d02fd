/*
 * Static helper module that themes, measures, positions and decorates Android views held in
 * B4XViewWrapper trees. Theming builds an _appearancetheme of three _basethemecolors sets (base
 * panel, form, button bar) in _applydefaultdarktheme or _applydefaultlighttheme.
 * _applypropertiestopanel then walks the panel's views, and _processview routes each one by its
 * own tag or its parent's tag to _applyformcolors or _applypanelchildviewproperties, which pick
 * colors by custom-view class or by tag text. Many other routines walk GetAllViewsRecursive to
 * find views by tag, measure content extents, mirror a layout, resize children or add text
 * shadows. Ripple overlays read tag strings shaped like name+overlap:event:tag, and the halo
 * effect runs as two chained resumable subs that draw a circle bitmap, show it as an ImageView and
 * animate it away.
 */
package raldadex.minegamespro;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.bitmapcreator;
import b4a.example.dateutils;

public class panelhelper {
    /**
     * Single module instance created when the class loads; every shown method is static and none
     * of them reads it.
     */
    private static panelhelper mostCurrent = new panelhelper();
    /**
     * Replaced with a fresh Object by _process_globals; no shown method reads it.
     */
    public static Object _parentmodule = null;
    /**
     * References to other modules of the app start null, and no shown method assigns or reads
     * them. Calls into other modules go through their static members instead, for example
     * listhelper._getmaxnum and globalvars._darkmode.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public dbutils _dbutils = null;
    public adocumentation _adocumentation = null;
    public stringhelper _stringhelper = null;
    public labelsextra _labelsextra = null;
    public b4ximageviewhelper _b4ximageviewhelper = null;
    public changelog _changelog = null;
    public colorsextra _colorsextra = null;
    public comparisonhelper _comparisonhelper = null;
    public datetimehelper _datetimehelper = null;
    public dbutils2 _dbutils2 = null;
    public globalvars _globalvars = null;
    public imagemodule _imagemodule = null;
    public kvs_helper _kvs_helper = null;
    public layeredgridresponsehelper _layeredgridresponsehelper = null;
    public listhelper _listhelper = null;
    public misc _misc = null;
    public scoringmodule _scoringmodule = null;
    public scrollviewhelper _scrollviewhelper = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * One button style: the text color plus the fill, border and corner values read by
     * _applybuttonproperties, with only fill and border read by _applyswiftbuttonproperties.
     */
    public static class _buttonproperties {
        public boolean IsInitialized;
        public int TextColor;
        public _backgroundproperties ButtonBackgroundProperties;

        /**
         * Creates a new _backgroundproperties but does not call its Initialize, so its
         * IsInitialized stays false until _initbasecolors runs; all numeric fields start at 0,
         * which as a color is fully transparent.
         */
        public void Initialize() {
            IsInitialized = true;
            TextColor = 0;
            ButtonBackgroundProperties = new _backgroundproperties();
        }

        /**
         * Gives the B4A text form of the fields, used when the object is logged or turned into a
         * string.
         */
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Text colors for plain views, for views tagged Title (text color plus its background) and for
     * views tagged Emphasis.
     */
    public static class _textthemecolors {
        public boolean IsInitialized;
        public int TextColor;
        public int TitleTextBackgroundColor;
        public int TitleTextColor;
        public int EmphasisTextColor;

        public void Initialize() {
            IsInitialized = true;
            TextColor = 0;
            TitleTextBackgroundColor = 0;
            TitleTextColor = 0;
            EmphasisTextColor = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Complete color set for one area of the screen; _applypanelchildviewproperties picks one
     * field per view by custom-view class or by tag, and DividerPanelColor colors views tagged
     * Divider.
     */
    public static class _basethemecolors {
        public boolean IsInitialized;
        public _backgroundproperties PanelBackgroundProperties;
        public _buttonproperties DefaultButtonProperties;
        public _buttonproperties ConfirmButtonProperties;
        public _buttonproperties CancelButtonProperties;
        public _buttonproperties ClearButtonProperties;
        public _buttonproperties WebButtonProperties;
        public _textthemecolors TextProperties;
        public _edittextproperties EditTextColors;
        public int DividerPanelColor;

        /**
         * Replaces every nested object with a new uninitialized one, so values set before this
         * call are lost; _initbasecolors therefore calls this first and initializes the nested
         * objects afterwards.
         */
        public void Initialize() {
            IsInitialized = true;
            PanelBackgroundProperties = new _backgroundproperties();
            DefaultButtonProperties = new _buttonproperties();
            ConfirmButtonProperties = new _buttonproperties();
            CancelButtonProperties = new _buttonproperties();
            ClearButtonProperties = new _buttonproperties();
            WebButtonProperties = new _buttonproperties();
            TextProperties = new _textthemecolors();
            DividerPanelColor = 0;
            EditTextColors = new _edittextproperties();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class _rippleoverlayproperties {
        public boolean IsInitialized;
        public boolean Enabled;
        public int Radius;
        public int Duration;
        public boolean Async;

        public void Initialize() {
            IsInitialized = true;
            Enabled = false;
            Radius = 0;
            Duration = 0;
            Async = false;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * The three color sets _processview chooses from: FormPanelColors for a view tagged Form and
     * all its descendants, ButtonBarColors for views tagged ButtonBar, and BasePanelColors for
     * other views whose parent is not tagged Form.
     */
    public static class _appearancetheme {
        public boolean IsInitialized;
        public _basethemecolors BasePanelColors;
        public _basethemecolors FormPanelColors;
        public _basethemecolors ButtonBarColors;

        /**
         * Only constructs the three sets; _initall follows with _initbasecolors on each set, so
         * their nested objects exist with IsInitialized set.
         */
        public void Initialize() {
            IsInitialized = true;
            BasePanelColors = new _basethemecolors();
            FormPanelColors = new _basethemecolors();
            ButtonBarColors = new _basethemecolors();
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Values handed to SetColorAndBorder through _setborderdrawable; BorderWidth and CornerRadius
     * hold pixels, which the themes fill from DipToCurrent.
     */
    public static class _backgroundproperties {
        public boolean IsInitialized;
        public int BackgroundColor;
        public int BorderColor;
        public int BorderWidth;
        public int CornerRadius;

        public void Initialize() {
            IsInitialized = true;
            BackgroundColor = 0;
            BorderColor = 0;
            BorderWidth = 0;
            CornerRadius = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Colors for text inputs, spinners, the combo box and the float text field classes;
     * TextHintColor goes to the hint, or to _nonfocusedhintcolor on the float text fields.
     */
    public static class _edittextproperties {
        public boolean IsInitialized;
        public int TextColor;
        public int TextHintColor;
        public int BackgroundColor;

        public void Initialize() {
            IsInitialized = true;
            TextColor = 0;
            TextHintColor = 0;
            BackgroundColor = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Code modules have no instance object, so asking for one always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Resets the module's static state, which here only means recreating _parentmodule.
     */
    public static String _process_globals() throws Exception {
        _parentmodule = new Object();
        return "";
    }

    /**
     * Builds a rippleoverlay for every descendant of _parent_view whose tag contains AddOverlay,
     * and returns them in walk order. The tag carries the settings: AddOverlay+5:Click:Name gives
     * overlap 5 from _getoverlap, event value Click from _geteventvalue and tag Name from _gettag.
     * A matching tag with no colon makes _geteventvalue throw, which ends the whole call.
     */
    public static List _addrippleoverlaystoviewswithtags(BA ba, B4XViewWrapper _parent_view, Object _activity_object,
            int _radius_num) throws Exception {
        List _to_return = new List();
        _to_return.Initialize();
        BA.IterableList group = _parent_view.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            // Tag objects are compared through their text form, so a tag holding a custom object
            // matches only if that text contains AddOverlay.
            String _viewtag = BA.ObjectToString(_curview.getTag());
            if (_viewtag.contains("AddOverlay")) {
                // Tags without a plus sign give an overlap of 0.
                int _overlapamount = _getoverlap(ba, _viewtag);
                rippleoverlay _overlay_obj = new rippleoverlay();
                String _eventvalue = _geteventvalue(ba, _viewtag);
                String _tag = _gettag(ba, _viewtag);
                // The overlay gets a fixed translucent light gray (alpha 180), the view's full
                // width, a duration of 400 and the caller's radius; the remaining flags are passed
                // as constants.
                _overlay_obj._initialize(ba, _activity_object, _parent_view, _curview, _eventvalue,
                        B4XViewWrapper.XUI.Color_ARGB(180, 200, 200, 200), _curview.getWidth(), false, _overlapamount,
                        true, false, true, 400, _radius_num, _tag);
                _to_return.Add(_overlay_obj);
            }
        }
        return _to_return;
    }

    /**
     * Pairs each view in _views with the click value and tag at the same index in _clickvalues and
     * _tags, so those two lists need at least as many entries as _views or Get throws. Every
     * overlay is attached to the activity's root view rather than to the view's own parent, and
     * the overlays come back in input order. An empty _views gives limit -1, so the loop is
     * skipped and an empty list is returned.
     */
    public static List _addrippleoverlaytolist(BA ba, List _views, List _clickvalues, List _tags,
            Object _activity_object, ActivityWrapper _activity, int _color, int _duration, int _radius)
            throws Exception {
        List _to_return = new List();
        _to_return.Initialize();
        int limit = _views.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            Common.LogImpl("1102367236", "applying ripple overlay to list item " + BA.NumberToString(_i), 0);
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _views.Get(_i));
            rippleoverlay _overlay_obj = new rippleoverlay();
            // a color of 0 means: pick a click color matching the view's background
            int _overlaycolor = _color == 0 ? (int) Double.parseDouble(_getautoclickcolor(ba, _curview)) : _color;
            B4XViewWrapper _activityview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _activity.getObject());
            String _clickvalue = BA.ObjectToString(_clickvalues.Get(_i));
            double _width = _curview.getWidth();
            // Half the view's width is passed here, where _addrippleoverlaystoviewswithtags passes
            // the full width; for a 300 px wide view that is 150.
            _overlay_obj._initialize(ba, _activity_object, _activityview, _curview, _clickvalue, _overlaycolor,
                    (int) (_width / 2.0), false, 0, true, false, true, _duration, _radius,
                    BA.ObjectToString(_tags.Get(_i)));
            _to_return.Add(_overlay_obj);
        }
        return _to_return;
    }

    /**
     * Chooses a banner height in pixels for the available width _w. With _native set, widths above
     * 800 dip get 150 dip and widths above 500 dip get 120 dip; everything else, and every
     * non-native request, falls through to _calc_ad_height. For example, 600 dip native gives 120
     * dip, while 600 dip non-native gives 50 dip.
     */
    public static int _adheight_allow_native(BA _iba, int _h, int _w, boolean _native) throws Exception {
        int _nativeheight;
        if (_native) {
            if (_w > Common.DipToCurrent(800)) {
                _nativeheight = Common.DipToCurrent(150);
            } else if (_w > Common.DipToCurrent(500)) {
                _nativeheight = Common.DipToCurrent(120);
            } else {
                _nativeheight = _calc_ad_height(_iba, _h, _w);
            }
        } else {
            _nativeheight = _calc_ad_height(_iba, _h, _w);
        }
        return _nativeheight;
    }

    /**
     * Only the base panel's background follows the theme, with 5 dip corners; the inner combo box
     * always gets black text on white with a light gray dropdown, whatever _props holds.
     */
    public static String _applyb4xcomboboxproperties(BA _iba, b4xcombobox _amcmb, _edittextproperties _props)
            throws Exception {
        _amcmb._mbase.SetColorAndBorder(_props.BackgroundColor, 0, 0, Common.DipToCurrent(5));
        _amcmb._cmbbox.setTextColor(Color.BLACK);
        _amcmb._cmbbox.setColor(Color.WHITE);
        _amcmb._cmbbox.setDropdownBackgroundColor(Color.LTGRAY);
        _amcmb._cmbbox.setDropdownTextColor(Color.BLACK);
        return "";
    }

    /**
     * Styles the inner text field from _props and gives the hint color to the component's
     * non-focused hint, calling _update only after all the fields are set.
     */
    public static String _applyb4xfloattextfield2properties(BA _ba, b4xfloattextfield2 _targetb4xfloattextfield2,
            _edittextproperties _props) throws Exception {
        _targetb4xfloattextfield2._gettextfield()
                .SetColorAndBorder(_props.BackgroundColor, 0, 0, Common.DipToCurrent(5));
        _targetb4xfloattextfield2._gettextfield().setTextColor(_props.TextColor);
        _targetb4xfloattextfield2._nonfocusedhintcolor = _props.TextHintColor;
        _targetb4xfloattextfield2._update();
        return "";
    }

    /**
     * Same steps as _applyb4xfloattextfield2properties, for the b4xfloattextfield class.
     */
    public static String _applyb4xfloattextfieldproperties(BA _ba, b4xfloattextfield _targetb4xfloattextfield,
            _edittextproperties _props) throws Exception {
        _targetb4xfloattextfield._gettextfield()
                .SetColorAndBorder(_props.BackgroundColor, 0, 0, Common.DipToCurrent(5));
        _targetb4xfloattextfield._gettextfield().setTextColor(_props.TextColor);
        _targetb4xfloattextfield._nonfocusedhintcolor = _props.TextHintColor;
        _targetb4xfloattextfield._update();
        return "";
    }

    /**
     * Passes the four background values to _setborderdrawable, which reorders them for
     * SetColorAndBorder.
     */
    public static String _applybackground(BA _iba, B4XViewWrapper _target, _backgroundproperties _props)
            throws Exception {
        _setborderdrawable(_iba, _target, _props.BackgroundColor, _props.BorderColor, _props.CornerRadius,
                _props.BorderWidth);
        return "";
    }

    /**
     * Derives all focus colors from the single background color. With a light gray background (204
     * per channel), the off-focus background is darkened 10% to 183, the off-focus border
     * lightened 10% to 224 and the on-focus border lightened 20% to 244, while the on-focus
     * background keeps 204. The focused hint color is always colorsextra._dodgerblue whatever
     * _props holds, and the text, the clear label and _lblv share TextColor.
     */
    public static String _applybrb4xfloattextfield2properties(BA _ba,
            brb4xfloattextfield _targetbrb4xfloattextfield2, _edittextproperties _props) throws Exception {
        _targetbrb4xfloattextfield2._hintcolor = colorsextra._dodgerblue;
        _targetbrb4xfloattextfield2._nonfocusedhintcolor = _props.TextHintColor;
        _targetbrb4xfloattextfield2._backgroundcolorofffocus = _color_darken(_ba, _props.BackgroundColor, 10);
        _targetbrb4xfloattextfield2._backgroundcoloronfocus = _props.BackgroundColor;
        _targetbrb4xfloattextfield2._colorborderofffocus = _color_lighten(_ba, _props.BackgroundColor, 10);
        _targetbrb4xfloattextfield2._colorborderonfocus = _color_lighten(_ba, _props.BackgroundColor, 20);
        _targetbrb4xfloattextfield2._gettextfield().setTextColor(_props.TextColor);
        _targetbrb4xfloattextfield2._lblclear.setTextColor(_props.TextColor);
        _targetbrb4xfloattextfield2._lblv.setTextColor(_props.TextColor);
        _targetbrb4xfloattextfield2._update();
        return "";
    }

    /**
     * Themes a button bar panel: its own background comes from PanelBackgroundProperties, then
     * every descendant at any depth goes through _applypanelchildviewproperties with the same
     * color set.
     */
    public static String _applybuttonbarcolors(BA _iba, B4XViewWrapper _barpanel, _basethemecolors _colors)
            throws Exception {
        _applybackground(_iba, _barpanel, _colors.PanelBackgroundProperties);
        BA.IterableList group = _barpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            _applypanelchildviewproperties(_iba,
                    (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group.Get(index)),
                    _colors);
        }
        return "";
    }

    /**
     * Draws the button's fill with its border and corner values, then sets its text color from the
     * same style.
     */
    public static String _applybuttonproperties(BA _iba, B4XViewWrapper _button, _buttonproperties _props)
            throws Exception {
        _setborderdrawable(_iba, _button, _props.ButtonBackgroundProperties.BackgroundColor,
                _props.ButtonBackgroundProperties.BorderColor, _props.ButtonBackgroundProperties.CornerRadius,
                _props.ButtonBackgroundProperties.BorderWidth);
        _button.setTextColor(_props.TextColor);
        return "";
    }

    /**
     * Builds the dark theme from scratch and applies it to _mainpanel, with _applytoallchildren
     * choosing between every descendant and only the direct children. _initall must come first
     * because each _set... call writes into nested objects it creates. The swiftbutton label tags
     * must be copied before _applypropertiestopanel, so each label carries its button's tag when
     * the walk reaches it.
     */
    public static String _applydefaultdarktheme(BA _ba, B4XViewWrapper _mainpanel, boolean _applytoallchildren)
            throws Exception {
        _appearancetheme _theme = new _appearancetheme();
        _initall(_ba, _theme);
        _fixswiftbuttonxlbltags(_ba, _mainpanel);
        _setpanelbackgroundproperties(_ba, _theme.BasePanelColors.PanelBackgroundProperties,
                B4XViewWrapper.XUI.Color_RGB(40, 40, 40), 0, 0, 0);
        // The default button border is the fill lightened by 40%: 70 * 1.4 = 98, so RGB(98,98,98).
        _setbuttonproperties(_ba, _theme.BasePanelColors.DefaultButtonProperties,
                B4XViewWrapper.XUI.Color_RGB(70, 70, 70),
                _color_lighten(_ba, B4XViewWrapper.XUI.Color_RGB(70, 70, 70), 40),
                Common.DipToCurrent(2), Common.DipToCurrent(10), Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.BasePanelColors.CancelButtonProperties,
                B4XViewWrapper.XUI.Color_RGB(55, 55, 55), Color.BLACK, Common.DipToCurrent(1),
                Common.DipToCurrent(10), Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.BasePanelColors.ConfirmButtonProperties,
                B4XViewWrapper.XUI.Color_RGB(55, 55, 55), B4XViewWrapper.XUI.Color_RGB(100, 100, 100),
                Common.DipToCurrent(2), Common.DipToCurrent(10), Color.LTGRAY);
        // Clear and web buttons get a zero fill, border width and radius, so only their text color
        // shows; 0 as a fill is fully transparent.
        _setbuttonproperties(_ba, _theme.BasePanelColors.ClearButtonProperties, 0, 0, 0, 0, Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.BasePanelColors.WebButtonProperties, 0, 0, 0, 0, -16742162);
        _setpaneltextproperties(_ba, _theme.BasePanelColors.TextProperties,
                B4XViewWrapper.XUI.Color_RGB(150, 150, 150), B4XViewWrapper.XUI.Color_RGB(69, 69, 69), Color.WHITE,
                Color.WHITE);
        // _setedittextproperties takes text, hint and background colors as number strings and
        // parses them back, so each int is turned into a string here first: light gray text and
        // hint on black.
        _setedittextproperties(_ba, _theme.BasePanelColors.EditTextColors, BA.NumberToString(Color.LTGRAY),
                BA.NumberToString(Color.LTGRAY), BA.NumberToString(Color.BLACK));
        _setpanelbackgroundproperties(_ba, _theme.ButtonBarColors.PanelBackgroundProperties,
                B4XViewWrapper.XUI.Color_RGB(69, 69, 69), 0, 0, 0);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.DefaultButtonProperties, -15640180,
                _color_lighten(_ba, -15640180, 20), Common.DipToCurrent(1), Common.DipToCurrent(20), Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.CancelButtonProperties, Color.BLACK, Color.RED,
                Common.DipToCurrent(1), Common.DipToCurrent(10), Color.WHITE);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.ConfirmButtonProperties, -16742641,
                _color_lighten(_ba, -16742641, 20), Common.DipToCurrent(1), Common.DipToCurrent(20), Color.WHITE);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.ClearButtonProperties, 0, 0, 0, 0, Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.WebButtonProperties, 0, 0, 0, 0, -16742162);
        _setpaneltextproperties(_ba, _theme.ButtonBarColors.TextProperties, Color.LTGRAY, Color.GRAY, Color.WHITE,
                Color.WHITE);
        _setedittextproperties(_ba, _theme.ButtonBarColors.EditTextColors, BA.NumberToString(Color.LTGRAY),
                BA.NumberToString(Color.LTGRAY), BA.NumberToString(Color.BLACK));
        _setpanelbackgroundproperties(_ba, _theme.FormPanelColors.PanelBackgroundProperties,
                B4XViewWrapper.XUI.Color_RGB(69, 69, 69), Color.LTGRAY, Common.DipToCurrent(1),
                Common.DipToCurrent(10));
        // All three divider colors are the form background lightened by 20%: 69 * 1.2 = 82.8,
        // truncated to 82, giving RGB(82,82,82). The form background must already be set, which is
        // why these lines follow its _setpanelbackgroundproperties call.
        _theme.BasePanelColors.DividerPanelColor = _color_lighten(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        _theme.ButtonBarColors.DividerPanelColor = _color_lighten(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        _theme.FormPanelColors.DividerPanelColor = _color_lighten(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        _setbuttonproperties(_ba, _theme.FormPanelColors.DefaultButtonProperties, Color.BLACK, Color.LTGRAY,
                Common.DipToCurrent(1), Common.DipToCurrent(10), Color.WHITE);
        _setbuttonproperties(_ba, _theme.FormPanelColors.CancelButtonProperties, Color.BLACK, Color.RED,
                Common.DipToCurrent(1), Common.DipToCurrent(10), Color.WHITE);
        _setbuttonproperties(_ba, _theme.FormPanelColors.ConfirmButtonProperties, Color.BLACK, Color.GREEN,
                Common.DipToCurrent(1), Common.DipToCurrent(10), Color.WHITE);
        _setbuttonproperties(_ba, _theme.FormPanelColors.ClearButtonProperties, 0, 0, 0, 0, Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.FormPanelColors.WebButtonProperties, 0, 0, 0, 0, -16742162);
        _setpaneltextproperties(_ba, _theme.FormPanelColors.TextProperties, Color.WHITE, Color.GRAY, Color.WHITE,
                Color.WHITE);
        // The form's text input background is dark gray (68 per channel) darkened by 30%: 68 * 0.7
        // = 47.6, so RGB(47,47,47).
        _setedittextproperties(_ba, _theme.FormPanelColors.EditTextColors, BA.NumberToString(Color.WHITE),
                BA.NumberToString(Color.LTGRAY), BA.NumberToString(_color_darken(_ba, Color.DKGRAY, 30)));
        // The finished theme is applied last; it lives only in this local variable and is not kept
        // after the call.
        _applypropertiestopanel(_ba, _mainpanel, _theme, _applytoallchildren);
        return "";
    }

    /**
     * Light counterpart of _applydefaultdarktheme, with the same call order and the same
     * requirements; _doke_gray and _doke_lightgray are reused for several text and fill colors.
     */
    public static String _applydefaultlighttheme(BA _ba, B4XViewWrapper _mainpanel, boolean _applytoallchildren)
            throws Exception {
        _appearancetheme _theme = new _appearancetheme();
        _initall(_ba, _theme);
        _fixswiftbuttonxlbltags(_ba, _mainpanel);
        int _doke_gray = B4XViewWrapper.XUI.Color_RGB(69, 69, 69);
        int _doke_lightgray = B4XViewWrapper.XUI.Color_RGB(200, 200, 200);
        _setpanelbackgroundproperties(_ba, _theme.BasePanelColors.PanelBackgroundProperties,
                B4XViewWrapper.XUI.Color_RGB(180, 180, 180), 0, 0, 0);
        // Default button border: 200 darkened by 40% is 200 - 80 = 120, so RGB(120,120,120).
        _setbuttonproperties(_ba, _theme.BasePanelColors.DefaultButtonProperties, _doke_lightgray,
                _color_darken(_ba, _doke_lightgray, 40),
                Common.DipToCurrent(2), Common.DipToCurrent(10), _doke_gray);
        _setbuttonproperties(_ba, _theme.BasePanelColors.CancelButtonProperties, _doke_lightgray, Color.BLACK,
                Common.DipToCurrent(1), Common.DipToCurrent(10), _doke_gray);
        _setbuttonproperties(_ba, _theme.BasePanelColors.ConfirmButtonProperties, _doke_lightgray, Color.LTGRAY,
                Common.DipToCurrent(2), Common.DipToCurrent(20), _doke_gray);
        _setbuttonproperties(_ba, _theme.BasePanelColors.ClearButtonProperties, 0, 0, 0, 0, _doke_gray);
        _setbuttonproperties(_ba, _theme.BasePanelColors.WebButtonProperties, 0, 0, 0, 0, -16776978);
        // The title background is the base panel background lightened by 20%: 180 * 1.2 = 216, so
        // RGB(216,216,216); that background is set a few lines earlier, so the order matters.
        _setpaneltextproperties(_ba, _theme.BasePanelColors.TextProperties,
                B4XViewWrapper.XUI.Color_RGB(30, 30, 30),
                _color_lighten(_ba, _theme.BasePanelColors.PanelBackgroundProperties.BackgroundColor, 20),
                Color.BLACK, Color.BLACK);
        _setedittextproperties(_ba, _theme.BasePanelColors.EditTextColors, BA.NumberToString(_doke_gray),
                BA.NumberToString(B4XViewWrapper.XUI.Color_RGB(100, 100, 100)), BA.NumberToString(Color.LTGRAY));
        _setpanelbackgroundproperties(_ba, _theme.ButtonBarColors.PanelBackgroundProperties, -15439710, 0, 0, 0);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.DefaultButtonProperties, -15640180,
                _color_darken(_ba, -15640180, 20), Common.DipToCurrent(1), Common.DipToCurrent(20), Color.WHITE);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.CancelButtonProperties, Color.BLACK, Color.RED,
                Common.DipToCurrent(1), Common.DipToCurrent(10), _doke_gray);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.ConfirmButtonProperties, -16742641,
                _color_lighten(_ba, -16742641, 20), Common.DipToCurrent(1), Common.DipToCurrent(20), Color.WHITE);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.ClearButtonProperties, 0, 0, 0, 0, Color.WHITE);
        _setbuttonproperties(_ba, _theme.ButtonBarColors.WebButtonProperties, 0, 0, 0, 0, -16776978);
        _setpaneltextproperties(_ba, _theme.ButtonBarColors.TextProperties, Color.WHITE,
                B4XViewWrapper.XUI.Color_RGB(50, 50, 50), _doke_gray, Color.BLACK);
        _setedittextproperties(_ba, _theme.ButtonBarColors.EditTextColors, BA.NumberToString(_doke_gray),
                BA.NumberToString(B4XViewWrapper.XUI.Color_RGB(100, 100, 100)), BA.NumberToString(Color.LTGRAY));
        _setpanelbackgroundproperties(_ba, _theme.FormPanelColors.PanelBackgroundProperties, Color.WHITE, Color.LTGRAY,
                Common.DipToCurrent(1), Common.DipToCurrent(10));
        // Lightening white overflows. Each channel becomes 306, and the overflow of 51 over the
        // original 255 gives a factor of 0.2. 306 - 61.2 truncates to 244, so the base and button
        // bar dividers are RGB(244,244,244).
        _theme.BasePanelColors.DividerPanelColor = _color_lighten(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        _theme.ButtonBarColors.DividerPanelColor = _color_lighten(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        // The form divider darkens white instead: 255 - 51 = 204, so RGB(204,204,204).
        _theme.FormPanelColors.DividerPanelColor = _color_darken(_ba,
                _theme.FormPanelColors.PanelBackgroundProperties.BackgroundColor, 20);
        _setbuttonproperties(_ba, _theme.FormPanelColors.DefaultButtonProperties, Color.BLACK, Color.LTGRAY,
                Common.DipToCurrent(1), Common.DipToCurrent(10), Color.LTGRAY);
        _setbuttonproperties(_ba, _theme.FormPanelColors.CancelButtonProperties, Color.BLACK, Color.RED,
                Common.DipToCurrent(1), Common.DipToCurrent(10), _doke_gray);
        _setbuttonproperties(_ba, _theme.FormPanelColors.ConfirmButtonProperties, Color.BLACK, Color.GREEN,
                Common.DipToCurrent(1), Common.DipToCurrent(10), _doke_gray);
        _setbuttonproperties(_ba, _theme.FormPanelColors.ClearButtonProperties, 0, 0, 0, 0, _doke_gray);
        _setbuttonproperties(_ba, _theme.FormPanelColors.WebButtonProperties, 0, 0, 0, 0, -16776978);
        _setpaneltextproperties(_ba, _theme.FormPanelColors.TextProperties, _doke_gray, Color.LTGRAY, _doke_gray,
                Color.BLACK);
        _setedittextproperties(_ba, _theme.FormPanelColors.EditTextColors, BA.NumberToString(_doke_gray),
                BA.NumberToString(B4XViewWrapper.XUI.Color_RGB(100, 100, 100)), BA.NumberToString(Color.LTGRAY));
        _applypropertiestopanel(_ba, _mainpanel, _theme, _applytoallchildren);
        return "";
    }

    /**
     * Paints the form panel's background, then themes every descendant with the form colors,
     * whatever its depth.
     */
    public static String _applyformcolors(BA _iba, B4XViewWrapper _targetpanel, _basethemecolors _colors)
            throws Exception {
        _applybackground(_iba, _targetpanel, _colors.PanelBackgroundProperties);
        BA.IterableList group = _targetpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            _applypanelchildviewproperties(_iba,
                    (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group.Get(index)),
                    _colors);
        }
        return "";
    }

    /**
     * Adds a 1 dip shadow, offset 1 dip right and 1 dip down, in the given color.
     */
    public static String _applylabelshadow(BA _ba, LabelWrapper _target, int _shadowcolor) throws Exception {
        _settextshadow(_ba,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _target.getObject()),
                Common.DipToCurrent(1), Common.DipToCurrent(1), Common.DipToCurrent(1), _shadowcolor);
        return "";
    }

    /**
     * Picks the styling for one view. Custom components are recognized by the object stored in the
     * view's tag and tried in a fixed order, where the first match wins, and spinners are
     * recognized by the wrapped view itself. All other views are styled by their tag text,
     * including custom components whose class is not listed here.
     */
    public static String _applypanelchildviewproperties(BA _iba, B4XViewWrapper _view, _basethemecolors _colors)
            throws Exception {
        if (_view.getTag() instanceof swiftbutton) {
            _chooseswiftbuttonpropertiesandapply(_iba, (swiftbutton) _view.getTag(), _colors);
        } else if (_view.getTag() instanceof brb4xfloattextfield) {
            _applybrb4xfloattextfield2properties(_iba, (brb4xfloattextfield) _view.getTag(), _colors.EditTextColors);
        } else if (_view.getTag() instanceof b4xfloattextfield2) {
            _applyb4xfloattextfield2properties(_iba, (b4xfloattextfield2) _view.getTag(), _colors.EditTextColors);
        } else if (_view.getTag() instanceof b4xfloattextfield) {
            _applyb4xfloattextfieldproperties(_iba, (b4xfloattextfield) _view.getTag(), _colors.EditTextColors);
        } else if (_view.getTag() instanceof b4xcombobox) {
            _applyb4xcomboboxproperties(_iba, (b4xcombobox) _view.getTag(), _colors.EditTextColors);
        } else if (_view.getObjectOrNull() instanceof SpinnerWrapper.B4ASpinner) {
            _applyspinnerproperties(_iba,
                    (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                            (SpinnerWrapper.B4ASpinner) _view.getObject()),
                    _colors.EditTextColors);
        } else {
            String _viewtag = BA.ObjectToString(_view.getTag());
            // SkipTheme leaves the view untouched; an empty or unknown tag that does not contain
            // Button gets the plain text color further down.
            if (Common.Not(_viewtag.equals("SkipTheme"))) {
                if (_viewtag.equals("Emphasis")) {
                    _view.setTextColor(_colors.TextProperties.EmphasisTextColor);
                } else if (_viewtag.equals("Title")) {
                    _view.setTextColor(_colors.TextProperties.TitleTextColor);
                    _view.setColor(_colors.TextProperties.TitleTextBackgroundColor);
                } else if (_viewtag.equals("EditText")) {
                    Common.LogImpl("1101777436", "setting hint color", 0);
                    // A view tagged EditText must wrap an EditText, otherwise this cast throws and
                    // ends the whole theming call.
                    EditTextWrapper _et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                            (EditText) _view.getObject());
                    _et.setHintColor(_colors.EditTextColors.TextHintColor);
                    _view.setTextColor(_colors.EditTextColors.TextColor);
                    _view.setColor(_colors.EditTextColors.BackgroundColor);
                    // The background drawn here, with a fixed dark gray 1 dip border and 10 dip
                    // corners, replaces the flat color set just above.
                    _backgroundproperties _defaultproperties = new _backgroundproperties();
                    _defaultproperties.Initialize();
                    _defaultproperties.BackgroundColor = _colors.EditTextColors.BackgroundColor;
                    _defaultproperties.BorderColor = Color.DKGRAY;
                    _defaultproperties.BorderWidth = Common.DipToCurrent(1);
                    _defaultproperties.CornerRadius = Common.DipToCurrent(10);
                    _applybackground(_iba, _view, _defaultproperties);
                } else if (_viewtag.equals("Divider")) {
                    _view.setColor(_colors.DividerPanelColor);
                } else if (_viewtag.indexOf("Button") == -1) {
                    // views without a text color throw here; they are left untouched
                    try {
                        _view.setTextColor(_colors.TextProperties.TextColor);
                    } catch (Exception e) {
                        (_iba.processBA != null ? _iba.processBA : _iba).setLastException(e);
                    }
                } else if (_viewtag.equals("DefaultButton")) {
                    // Only tags containing Button reach this chain; one that matches none of these
                    // names, such as WebButton on a plain view, is left as it is.
                    _applybuttonproperties(_iba, _view, _colors.DefaultButtonProperties);
                } else if (_viewtag.equals("ConfirmButton")) {
                    _applybuttonproperties(_iba, _view, _colors.ConfirmButtonProperties);
                } else if (_viewtag.equals("CancelButton")) {
                    _applybuttonproperties(_iba, _view, _colors.CancelButtonProperties);
                } else if (_viewtag.equals("ClearButton")) {
                    _applybuttonproperties(_iba, _view, _colors.ClearButtonProperties);
                } else if (_viewtag.equals("ButtonBar")) {
                    // A nested ButtonBar is themed with the color set the caller passed, not with
                    // the theme's ButtonBarColors.
                    _applybuttonbarcolors(_iba, _view, _colors);
                }
            }
        }
        return "";
    }

    /**
     * Does nothing for an uninitialized panel. Otherwise the panel's own background always comes
     * from BasePanelColors, then _processview runs either on every descendant or, when
     * _applytoallchildren is false, only on views whose parent is the panel itself. In the second
     * case the full descendant list is still collected and then filtered one view at a time.
     */
    public static String _applypropertiestopanel(BA _iba, B4XViewWrapper _panel, _appearancetheme _theme,
            boolean _applytoallchildren) throws Exception {
        if (_panel.IsInitialized()) {
            _applybackground(_iba, _panel, _theme.BasePanelColors.PanelBackgroundProperties);
            BA.IterableList group = _panel.GetAllViewsRecursive();
            int groupLen = group.getSize();
            if (_applytoallchildren) {
                for (int index = 0; index < groupLen; index++) {
                    _processview(_iba,
                            (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group.Get(index)),
                            _theme);
                }
            } else {
                // only the direct children of the panel
                for (int index = 0; index < groupLen; index++) {
                    B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            group.Get(index));
                    if (_curview.getParent().equals(_panel)) {
                        _processview(_iba, _curview, _theme);
                    }
                }
            }
        }
        return "";
    }

    /**
     * The dropdown text color is derived from the dropdown background just set: a dark background
     * gives white, a light one dark gray.
     */
    public static String _applyspinnerproperties(BA _iba, SpinnerWrapper _spinner, _edittextproperties _props)
            throws Exception {
        _spinner.setColor(_props.BackgroundColor);
        _spinner.setTextColor(_props.TextColor);
        _spinner.setDropdownBackgroundColor(_props.BackgroundColor);
        _spinner.setDropdownTextColor(_autotextcolorfrombackground(_iba, _spinner.getDropdownBackgroundColor()));
        return "";
    }

    /**
     * Only the fill and border colors reach a swiftbutton; the border width and corner radius in
     * _props are not passed on.
     */
    public static String _applyswiftbuttonproperties(BA _iba, swiftbutton _button, _buttonproperties _props)
            throws Exception {
        _button._setcolors(_props.ButtonBackgroundProperties.BackgroundColor,
                _props.ButtonBackgroundProperties.BorderColor);
        _button._xlbl.setTextColor(_props.TextColor);
        return "";
    }

    /**
     * White text on dark backgrounds, and a fixed dark gray on light ones.
     */
    public static int _autotextcolorfrombackground(BA _iba, int _backgroundcolor) throws Exception {
        // Darkness comes from _iscolordark, so RGB(70,70,70) counts as dark and gets white text,
        // while RGB(128,128,128) counts as light.
        return _iscolordark(_iba, _backgroundcolor) ? Color.WHITE : Color.DKGRAY;
    }

    /**
     * Maps a width in pixels to a banner height. Up to 400 dip gives 32 dip, above 400 and below
     * 720 dip gives 50 dip, and 720 dip or more meets the third test and gives 100 dip. For
     * example, a 360 dip wide screen gets 32 dip and a 1000 dip one gets 100 dip; _h is not read.
     */
    public static int _calc_ad_height(BA _iba, int _h, int _w) throws Exception {
        if (_w <= Common.DipToCurrent(400)) {
            return Common.DipToCurrent(32);
        } else if (_w > Common.DipToCurrent(400) && _w < Common.DipToCurrent(720)) {
            return Common.DipToCurrent(50);
        } else if (_w >= Common.DipToCurrent(600)) {
            return Common.DipToCurrent(100);
        } else {
            return 0;
        }
    }

    /**
     * Sets left to half the free width: a 100 px view in a 400 px parent gets left 150, and a view
     * wider than its parent gets a negative left.
     */
    public static String _centerviewhorizontallyinparent(BA _iba, B4XViewWrapper _myview) throws Exception {
        double _space = _myview.getParent().getWidth() - _myview.getWidth();
        _myview.setLeft((int) (_space / 2.0));
        return "";
    }

    public static String _centerviewinparent(BA _iba, B4XViewWrapper _myview) throws Exception {
        _centerviewhorizontallyinparent(_iba, _myview);
        _centerviewverticallyinparent(_iba, _myview);
        return "";
    }

    /**
     * Same as the horizontal case, using heights and top.
     */
    public static String _centerviewverticallyinparent(BA _iba, B4XViewWrapper _myview) throws Exception {
        double _space = _myview.getParent().getHeight() - _myview.getHeight();
        _myview.setTop((int) (_space / 2.0));
        return "";
    }

    /**
     * Centers one view over another using the other view's top and left, which are relative to its
     * own parent, so the two line up only when they share a parent. Example: a target at left 50
     * with width 200 and a view of width 100 give left 50 + 50 = 100.
     */
    public static String _centerwithotherview(BA _iba, B4XViewWrapper _view_to_center,
            B4XViewWrapper _view_to_center_on) throws Exception {
        double _top = _view_to_center_on.getTop();
        double _verticalspace = _view_to_center_on.getHeight() - _view_to_center.getHeight();
        _view_to_center.setTop((int) (_top + _verticalspace / 2.0));
        double _left = _view_to_center_on.getLeft();
        double _horizontalspace = _view_to_center_on.getWidth() - _view_to_center.getWidth();
        _view_to_center.setLeft((int) (_left + _horizontalspace / 2.0));
        return "";
    }

    /**
     * Chooses the style set from the swiftbutton's own _tag text; a tag that matches none of the
     * five names leaves the button unchanged.
     */
    public static String _chooseswiftbuttonpropertiesandapply(BA _ba, swiftbutton _swiftbtn, _basethemecolors _colors)
            throws Exception {
        String _swifttag = BA.ObjectToString(_swiftbtn._tag);
        if (_swifttag.equals("DefaultButton")) {
            _applyswiftbuttonproperties(_ba, _swiftbtn, _colors.DefaultButtonProperties);
        } else if (_swifttag.equals("ConfirmButton")) {
            _applyswiftbuttonproperties(_ba, _swiftbtn, _colors.ConfirmButtonProperties);
        } else if (_swifttag.equals("CancelButton")) {
            _applyswiftbuttonproperties(_ba, _swiftbtn, _colors.CancelButtonProperties);
        } else if (_swifttag.equals("ClearButton")) {
            _applyswiftbuttonproperties(_ba, _swiftbtn, _colors.ClearButtonProperties);
        } else if (_swifttag.equals("WebButton")) {
            _applyswiftbuttonproperties(_ba, _swiftbtn, _colors.WebButtonProperties);
        }
        return "";
    }

    /**
     * Scales red, green and blue toward 0 by _percentage percent and truncates each one; alpha is
     * dropped, so the result is opaque. Example: RGB(200,200,200) darkened by 40 gives 200 - 80 =
     * 120 per channel.
     */
    public static int _color_darken(BA _iba, int _targetcolor, int _percentage) throws Exception {
        int[] _targetargb = _getargb(_iba, _targetcolor);
        double _factor = _percentage / 100.0;
        double _red = _targetargb[1];
        double _green = _targetargb[2];
        double _blue = _targetargb[3];
        return B4XViewWrapper.XUI.Color_RGB((int) (_red - _red * _factor), (int) (_green - _green * _factor),
                (int) (_blue - _factor * _blue));
    }

    /**
     * Scales the channels up by _percentage percent, truncating each one, and returns an opaque
     * color. If any channel passes 255, all three are scaled down by one fraction: the overflow
     * divided by the original value of the largest channel. Example: (200,100,50) lightened by 40
     * becomes (280,140,70); an overflow of 25 over 200 gives 0.125, so the result is (245,122,61).
     */
    public static int _color_lighten(BA _iba, int _targetcolor, int _percentage) throws Exception {
        int[] _targetargb = _getargb(_iba, _targetcolor);
        double _factor = _percentage / 100.0;
        double _red = _targetargb[1];
        double _green = _targetargb[2];
        double _blue = _targetargb[3];
        List _okargb = new List();
        _okargb.Initialize();
        _okargb.AddAll(Common.ArrayToList(new int[]{(int) (_red + _red * _factor), (int) (_green + _green * _factor),
                (int) (_blue + _factor * _blue)}));
        int _highestcolor = listhelper._getmaxnum(_iba, _okargb);
        if (_highestcolor > 255) {
            // scale all channels down so that the highest one fits into 0..255 again
            int _originalvalue = _targetargb[_okargb.IndexOf(_highestcolor) + 1];
            double _overflow = _highestcolor - 255;
            float _percentconversion = (float) (_overflow / _originalvalue);
            int limit = _okargb.getSize() - 1;
            for (int _i = 0; _i <= limit; _i++) {
                // Each stored channel is read back as a number and truncated to int before being
                // scaled.
                float _value = (int) BA.ObjectToNumber(_okargb.Get(_i));
                _okargb.Set(_i, (int) (_value - _percentconversion * _value));
            }
        }
        return B4XViewWrapper.XUI.Color_RGB((int) BA.ObjectToNumber(_okargb.Get(0)),
                (int) BA.ObjectToNumber(_okargb.Get(1)), (int) BA.ObjectToNumber(_okargb.Get(2)));
    }

    /**
     * Starts a halo at (_x,_y) in _parent by drawing a filled circle of diameter 2 * _radius into
     * a bitmap and passing it to _createhaloeffecthelper, which shows and animates it. Control
     * returns to the caller at the first Sleep inside the resumable sub, so with _async the
     * drawing happens only after the caller has continued.
     */
    public static void _createhaloeffect(BA _iba, B4XViewWrapper _parent, int _x, int _y, int _clr, int _radius,
            int _duration, boolean _async) throws Exception {
        new ResumableSub_CreateHaloEffect(null, _iba, _parent, _x, _y, _clr, _radius, _duration, _async)
                .resume(_iba.processBA != null ? _iba.processBA : _iba, null);
    }

    /**
     * State machine behind _createhaloeffect: state selects the next step, and catchState names
     * the step to jump to when a step throws, with 0 meaning rethrow. The fields keep the
     * arguments and drawing objects between resumes.
     */
    public static class ResumableSub_CreateHaloEffect extends BA.ResumableSub {
        public ResumableSub_CreateHaloEffect(panelhelper parent, BA _ba, B4XViewWrapper _parent, int _x, int _y,
                int _color, int _radius, int _duration, boolean _makeasync) {
            this.parent = parent;
            this._ba = _ba;
            this._parent = _parent;
            this._x = _x;
            this._y = _y;
            this._color = _color;
            this._radius = _radius;
            this._duration = _duration;
            this._makeasync = _makeasync;
        }

        B4XCanvas _cvs = null;
        B4XViewWrapper.XUI _xui = null;
        B4XViewWrapper _p = null;
        B4XViewWrapper.B4XBitmapWrapper _bmp = null;
        panelhelper parent;
        BA _ba;
        B4XViewWrapper _parent;
        int _x;
        int _y;
        int _color;
        int _radius;
        int _duration;
        boolean _makeasync;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 6;
                            // With _async set, the sub first sleeps for 0 ms, letting the caller
                            // continue before the bitmap is drawn.
                            if (_makeasync) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 6;
                            Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA, this, 0);
                            this.state = 13;
                            return;
                        case 13:
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 7;
                            break;
                        case 7:
                            this.state = 12;
                            // Failures while drawing are caught: state 11 logs the last exception,
                            // and the sub then ends without a halo.
                            this.catchState = 11;
                            this.state = 9;
                            break;
                        case 9:
                            this.state = 12;
                            this.catchState = 11;
                            _cvs = new B4XCanvas();
                            _xui = new B4XViewWrapper.XUI();
                            _p = B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA, "");
                            // A square panel with sides of 2 * _radius is the canvas target; for a
                            // radius of 30 it is 60 x 60 px, and the circle is drawn with radius
                            // 30 at its center.
                            _p.SetLayoutAnimated(0, 0, 0, _radius * 2, _radius * 2);
                            _cvs.Initialize(_p);
                            double _width = _cvs.getTargetRect().getWidth();
                            _cvs.DrawCircle(_cvs.getTargetRect().getCenterX(), _cvs.getTargetRect().getCenterY(),
                                    (float) (_width / 2.0), _color, true, 0.0F);
                            _bmp = _cvs.CreateBitmap();
                            // The helper is started without waiting for it, and this sub ends
                            // right after.
                            panelhelper._createhaloeffecthelper(_ba, _parent, _bmp, _x, _y, _color, _radius,
                                    _duration);
                            break;
                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            Common.LogImpl("1104595473", BA.ObjectToString(Common.LastException(_ba)), 0);
                            break;
                        case 12:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions outside a guarded step propagate; inside one, the exception is
                    // stored as LastException so the handler state can log it.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                }
            }
        }
    }

    /**
     * Shows _bmp as a zero-size ImageView at (_x,_y) in _parent, grows it to a square with sides
     * of 2 * _radius centered on that point while fading it out over _duration ms, then removes
     * it. If adding it to _parent throws, it is added to _parent's parent over _parent's bounds
     * instead. If that also throws, the animation is skipped.
     */
    public static void _createhaloeffecthelper(BA _iba, B4XViewWrapper _parent, B4XViewWrapper.B4XBitmapWrapper _bmp,
            int _x, int _y, int _clr, int _radius, int _duration) throws Exception {
        new ResumableSub_CreateHaloEffectHelper(null, _iba, _parent, _bmp, _x, _y, _clr, _radius, _duration)
                .resume(_iba.processBA != null ? _iba.processBA : _iba, null);
    }

    public static class ResumableSub_CreateHaloEffectHelper extends BA.ResumableSub {
        public ResumableSub_CreateHaloEffectHelper(panelhelper parent, BA _ba, B4XViewWrapper _parent,
                B4XViewWrapper.B4XBitmapWrapper _bmp, int _x, int _y, int _clr, int _radius, int _duration) {
            this.parent = parent;
            this._ba = _ba;
            this._parent = _parent;
            this._bmp = _bmp;
            this._x = _x;
            this._y = _y;
            this._clr = _clr;
            this._radius = _radius;
            this._duration = _duration;
        }

        boolean _failed = false;
        ImageViewWrapper _iv = null;
        B4XViewWrapper _p = null;
        panelhelper parent;
        BA _ba;
        B4XViewWrapper _parent;
        B4XViewWrapper.B4XBitmapWrapper _bmp;
        int _x;
        int _y;
        int _clr;
        int _radius;
        int _duration;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            // _failed records whether the image could be attached; the later steps
                            // check it to choose the fallback or to skip the animation.
                            _failed = false;
                            _iv = new ImageViewWrapper();
                            _iv.Initialize(_ba, "");
                            _p = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _iv.getObject());
                            _p.SetBitmap(_bmp.getObject());
                            break;
                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            // Zero size at the given point lets the animation grow the image
                            // outward from that point.
                            _parent.AddView((View) _p.getObject(), _x, _y, 0, 0);
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            _failed = true;
                            Common.LogImpl("1104661002", BA.ObjectToString(Common.LastException(_ba)), 0);
                            break;
                        case 6:
                            this.state = 15;
                            this.catchState = 0;
                            if (_failed) {
                                this.state = 8;
                            }
                            break;
                        case 8:
                            this.state = 9;
                            break;
                        case 9:
                            this.state = 14;
                            this.catchState = 13;
                            this.state = 11;
                            break;
                        case 11:
                            // fall back to the parent's parent, covering the parent
                            this.state = 14;
                            this.catchState = 13;
                            _parent.getParent().AddView((View) _p.getObject(), _parent.getLeft(), _parent.getTop(),
                                    _parent.getWidth(), _parent.getHeight());
                            _failed = false;
                            break;
                        case 13:
                            this.state = 14;
                            this.catchState = 0;
                            _failed = true;
                            Common.LogImpl("1104661011", BA.ObjectToString(Common.LastException(_ba)), 0);
                            break;
                        case 14:
                            this.state = 15;
                            this.catchState = 0;
                            break;
                        case 15:
                            this.state = 24;
                            if (Common.Not(_failed)) {
                                this.state = 17;
                            }
                            break;
                        case 17:
                            this.state = 18;
                            break;
                        case 18:
                            this.state = 23;
                            this.catchState = 22;
                            this.state = 20;
                            break;
                        case 20:
                            this.state = 23;
                            this.catchState = 22;
                            // Example: _x 100, _y 50 and _radius 30 give an end rectangle with
                            // left 70, top 20 and size 60 x 60 px, and size and visibility animate
                            // together over _duration.
                            _p.SetLayoutAnimated(_duration, _x - _radius, _y - _radius, _radius * 2, _radius * 2);
                            _p.SetVisibleAnimated(_duration, false);
                            // The sub resumes in state 25 once the animation time has passed.
                            Common.Sleep(_ba.processBA == null ? _ba : _ba.processBA, this, _duration);
                            this.state = 25;
                            return;
                        case 22:
                            this.state = 23;
                            this.catchState = 0;
                            Common.LogImpl("1104661022", BA.ObjectToString(Common.LastException(_ba)), 0);
                            break;
                        case 23:
                            this.state = 24;
                            this.catchState = 0;
                            break;
                        case 24:
                            this.state = -1;
                            break;
                        case 25:
                            this.state = 23;
                            // Removal waits for the Sleep, so the image stays attached until the
                            // fade has run.
                            _p.RemoveViewFromParent();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
                }
            }
        }
    }

    /**
     * Copies each swiftbutton's _mbase tag onto its _xlbl label, so when a recursive walk later
     * reaches the label it goes through the same tag checks as its button instead of getting the
     * plain text color.
     */
    public static String _fixswiftbuttonxlbltags(BA _iba, B4XViewWrapper _mainpanel) throws Exception {
        BA.IterableList group = _mainpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_curview.getTag() instanceof swiftbutton) {
                swiftbutton _btn = (swiftbutton) _curview.getTag();
                _btn._xlbl.setTag(_btn._mbase.getTag());
            }
        }
        return "";
    }

    /**
     * Replaces the background with a flipped copy of the view's current bitmap, resized to the
     * view's size with the aspect ratio kept. With both flags set, the two flips run one after the
     * other, and each reads the bitmap the image view reports at that moment.
     */
    public static String _flipimageview(BA _iba, ImageViewWrapper _iv, boolean _horizontal, boolean _vertical)
            throws Exception {
        bitmapcreatoreffects _bce = new bitmapcreatoreffects();
        _bce._initialize(_iba.processBA != null ? _iba.processBA : _iba);
        if (_horizontal) {
            _iv.SetBackgroundImageNew(_bce._fliphorizontal((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                    .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _iv.getBitmap()))
                    .Resize(_iv.getWidth(), _iv.getHeight(), true).getObject());
        }
        if (_vertical) {
            _iv.SetBackgroundImageNew(_bce._flipvertical((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper
                    .ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _iv.getBitmap()))
                    .Resize(_iv.getWidth(), _iv.getHeight(), true).getObject());
        }
        return "";
    }

    /**
     * Mirrors a layout for right-to-left use. Every descendant's left is mirrored inside its
     * parent, text views can be right aligned, a few icon characters are swapped, float text
     * fields switch alignment and image views get horizontally flipped bitmaps. The position, text
     * and image steps are each guarded so one failing view does not stop the rest; the float text
     * field calls are not wrapped.
     */
    public static String _fliplayout(BA _iba, B4XViewWrapper _mainpanel, boolean _right_align_text) throws Exception {
        BA.IterableList group = _mainpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            // mirror the horizontal position inside the parent
            try {
                // Example: a parent of 400 px with left 20 and width 100 gives a new left of 280,
                // and a second call brings it back to 20.
                _curview.setLeft(_curview.getParent().getWidth() - _curview.getLeft() - _curview.getWidth());
            } catch (Exception e) {
                (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
                Common.LogImpl("1103088140", BA.ObjectToString(Common.LastException(_iba)), Color.CYAN);
            }
            // views without text throw when the text is read
            boolean _istextview;
            try {
                // Either side of the or holds whenever getText returns, so _istextview ends up
                // true for every view whose text can be read, and false only when reading throws.
                _istextview = !_curview.getText().equals("") || _curview.getText().equals("");
            } catch (Exception e) {
                (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
                Common.LogImpl("1103088147", Common.LastException(_iba).getMessage(), 0);
                _istextview = false;
            }
            if (_istextview
                    && (_curview.getObjectOrNull() instanceof TextView || _curview.getObjectOrNull() instanceof Button)) {
                // Button extends TextView, so buttons are right aligned as well.
                if (_right_align_text && _curview.getObjectOrNull() instanceof TextView) {
                    _curview.SetTextAlignment("CENTER", "RIGHT");
                }
                // swap direction icons for their mirrored counterparts
                if (_curview.getText().equals(BA.ObjectToString(Common.Chr(57399)))) {
                    _curview.setText(BA.ObjectToCharSequence(Common.Chr(58132)));
                }
                if (_curview.getText().equals(BA.ObjectToString(Common.Chr(61515)))) {
                    _curview.setText(BA.ObjectToCharSequence(Common.Chr(61657)));
                }
                if (_curview.getText().equals(BA.ObjectToString(Common.Chr(61700)))) {
                    _curview.setText(BA.ObjectToCharSequence(Common.Chr(61701)));
                }
                if (_curview.getText().equals(BA.ObjectToString(Common.Chr(61536)))) {
                    _curview.setText(BA.ObjectToCharSequence(Common.Chr(61537)));
                }
                if (_curview.getText().equals(BA.ObjectToString(Common.Chr(58820)))) {
                    _curview.setText(BA.ObjectToCharSequence(Common.Chr(58824)));
                }
            }
            // A b4xfloattextfield2 uses its own right-to-left switch, while a brb4xfloattextfield
            // gets right alignment through _settextalignment; both call _update afterwards.
            if (_curview.getTag() instanceof b4xfloattextfield2) {
                b4xfloattextfield2 _b4xif2 = (b4xfloattextfield2) _curview.getTag();
                _b4xif2._settorighttoleft();
                _b4xif2._update();
            } else if (_curview.getTag() instanceof brb4xfloattextfield) {
                brb4xfloattextfield _brif2 = (brb4xfloattextfield) _curview.getTag();
                _brif2._settextalignment("CENTER", "RIGHT");
                _brif2._update();
            }
            if (_curview.getObjectOrNull() instanceof ImageView) {
                try {
                    bitmapcreatoreffects _bitmapcreatoreffects = new bitmapcreatoreffects();
                    _bitmapcreatoreffects._initialize(_iba.processBA == null ? _iba : _iba.processBA);
                    // The flipped bitmap is resized to the view without keeping the aspect ratio;
                    // any failure here is stored as the last exception and the view is left as it
                    // was.
                    _curview.SetBitmap(_bitmapcreatoreffects._fliphorizontal(_curview.GetBitmap())
                            .Resize(_curview.getWidth(), _curview.getHeight(), false).getObject());
                } catch (Exception e) {
                    (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
                }
            }
        }
        return "";
    }

    /**
     * Returns the b4xswitch whose _tag equals _switchtag among all descendants. With several
     * matches the last one in walk order wins, and with none the result is a fresh b4xswitch that
     * was never initialized. An error during the walk is logged, and whatever was found up to then
     * is returned.
     */
    public static b4xswitch _get_b4xswitch_by_tag(BA _iba, String _switchtag, B4XViewWrapper _parentview)
            throws Exception {
        b4xswitch _foundswitch = new b4xswitch();
        try {
            BA.IterableList group = _parentview.GetAllViewsRecursive();
            int groupLen = group.getSize();
            for (int index = 0; index < groupLen; index++) {
                B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        group.Get(index));
                if (_curview.getTag() instanceof b4xswitch && ((b4xswitch) _curview.getTag())._tag.equals(_switchtag)) {
                    _foundswitch = (b4xswitch) _curview.getTag();
                }
            }
        } catch (Exception e) {
            (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            Common.LogImpl("1100007947", Common.LastException(_iba).getMessage(), 0);
        }
        return _foundswitch;
    }

    /**
     * Matches the tag's text form exactly against _viewtag, keeping the last match in walk order;
     * no match gives an uninitialized wrapper, which callers can test with IsInitialized.
     */
    public static B4XViewWrapper _get_view_by_tag(BA _iba, String _viewtag, B4XViewWrapper _mainpanel)
            throws Exception {
        B4XViewWrapper _found_view = new B4XViewWrapper();
        try {
            BA.IterableList group = _mainpanel.GetAllViewsRecursive();
            int groupLen = group.getSize();
            for (int index = 0; index < groupLen; index++) {
                B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        group.Get(index));
                if (BA.ObjectToString(_curview.getTag()).equals(_viewtag)) {
                    _found_view = _curview;
                }
            }
        } catch (Exception e) {
            (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            Common.LogImpl("1100073482", Common.LastException(_iba).getMessage(), 0);
        }
        return _found_view;
    }

    /**
     * Asks the AdSize class of the Google Mobile Ads library for an anchored adaptive banner for
     * the current orientation. The screen width, 100%x in pixels, is divided by the layout scale
     * to get dip: 1080 px at scale 2.625 gives 411. The map holds the AdSize object under native,
     * and its size in pixels under width and height.
     */
    public static Map _getadaptiveadsize(BA _iba) throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(_iba.processBA == null ? _iba : _iba.processBA);
        JavaObject _obj = new JavaObject();
        double _widthpixels = Common.PerXToCurrent(100.0F, _iba);
        double _scale = Common.GetDeviceLayoutValues(_iba).Scale;
        JavaObject _result = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _obj.InitializeStatic("com.google.android.gms.ads.AdSize")
                        .RunMethod("getCurrentOrientationAnchoredAdaptiveBannerAdSize",
                                new Object[]{_context.getObject(), (int) (_widthpixels / _scale)}));
        return Common.createMap(new Object[]{"native", _result.getObject(), "width",
                _result.RunMethod("getWidthInPixels", new Object[]{_context.getObject()}), "height",
                _result.RunMethod("getHeightInPixels", new Object[]{_context.getObject()})});
    }

    /**
     * Splits a packed color into [alpha, red, green, blue], each from 0 to 255; the unsigned shift
     * keeps alpha positive for opaque colors. Example: 0xFF102030 gives [255, 16, 32, 48].
     */
    public static int[] _getargb(BA _iba, int _c) throws Exception {
        int[] _result = new int[4];
        _result[0] = Bit.UnsignedShiftRight(Bit.And(_c, 0xFF000000), 24);
        _result[1] = Bit.UnsignedShiftRight(Bit.And(_c, 0xFF0000), 16);
        _result[2] = Bit.UnsignedShiftRight(Bit.And(_c, 0xFF00), 8);
        _result[3] = Bit.And(_c, 0xFF);
        return _result;
    }

    /**
     * Takes the view's color, or its parent's color when the view's is 0, and compares the raw
     * signed color int against a fixed threshold. Values below it get a translucent light gray
     * with alpha 200, the rest a translucent dark gray with alpha 200. The result is returned as a
     * number string, which _addrippleoverlaytolist parses back.
     */
    public static String _getautoclickcolor(BA _iba, B4XViewWrapper _yourview) throws Exception {
        int _colorfor_animation = _yourview.getColor();
        if (_colorfor_animation == 0) {
            _colorfor_animation = _yourview.getParent().getColor();
        }
        // darker backgrounds get a light click color, lighter ones a dark click color
        int _white_argb = _colorfor_animation < -8750470 ? B4XViewWrapper.XUI.Color_ARGB(200, 200, 200, 200) : 0;
        return BA.NumberToString(_colorfor_animation >= -8750470
                ? B4XViewWrapper.XUI.Color_ARGB(200, 30, 30, 30) : _white_argb);
    }

    /**
     * Returns _colorifdarkbackground when _dominantcolor counts as dark by _iscolordark, otherwise
     * _coloriflightbackground.
     */
    public static int _getautotextcolor(BA _iba, int _dominantcolor, int _coloriflightbackground,
            int _colorifdarkbackground) throws Exception {
        return _iscolordark(_iba, _dominantcolor) ? _colorifdarkbackground : _coloriflightbackground;
    }

    /**
     * Bottom edge in the parent's coordinates: top 40 and height 60 give 100.
     */
    public static int _getbottom(BA _iba, B4XViewWrapper _theview) throws Exception {
        return _theview.getTop() + _theview.getHeight();
    }

    /**
     * Parses a #RRGGBB string by fixed positions, skipping the first character and ignoring
     * anything after the seventh; #FF8000 gives the opaque RGB(255,128,0), returned as a double.
     * Strings shorter than seven characters throw from substring, and non-hex digits throw from
     * ParseInt.
     */
    public static double _getcolor(BA _iba, String _hexcolor) throws Exception {
        int _r = Bit.ParseInt(_hexcolor.substring(1, 3), 16);
        int _g = Bit.ParseInt(_hexcolor.substring(3, 5), 16);
        int _b = Bit.ParseInt(_hexcolor.substring(5, 7), 16);
        return B4XViewWrapper.XUI.Color_RGB(_r, _g, _b);
    }

    /**
     * Background color following globalvars._darkmode: RGB(55,55,55) in dark mode and white
     * otherwise. The variants ending in 2 take the mode as a parameter instead and return the same
     * values.
     */
    public static int _getcolorbackground(BA _iba) throws Exception {
        return globalvars._darkmode ? B4XViewWrapper.XUI.Color_RGB(55, 55, 55) : Color.WHITE;
    }

    public static int _getcolorbackground2(BA _iba, boolean _darkmode) throws Exception {
        return _darkmode ? B4XViewWrapper.XUI.Color_RGB(55, 55, 55) : Color.WHITE;
    }

    /**
     * Darker dark-mode background, RGB(40,40,40); light mode stays white.
     */
    public static int _getcolorbackgrounddarker(BA _iba) throws Exception {
        return globalvars._darkmode ? B4XViewWrapper.XUI.Color_RGB(40, 40, 40) : Color.WHITE;
    }

    public static int _getcolorbackgrounddarker2(BA _iba, boolean _darkmode) throws Exception {
        return _darkmode ? B4XViewWrapper.XUI.Color_RGB(40, 40, 40) : Color.WHITE;
    }

    /**
     * Black in dark mode, white otherwise.
     */
    public static int _getcolorbackgroundwithblack(BA _iba) throws Exception {
        return globalvars._darkmode ? Color.BLACK : Color.WHITE;
    }

    public static int _getcolorbackgroundwithblack2(BA _iba, boolean _darkmode) throws Exception {
        return _darkmode ? Color.BLACK : Color.WHITE;
    }

    /**
     * Text color: RGB(69,69,69) in light mode, white in dark mode.
     */
    public static int _getcolortext(BA _iba) throws Exception {
        return Common.Not(globalvars._darkmode) ? B4XViewWrapper.XUI.Color_RGB(69, 69, 69) : Color.WHITE;
    }

    public static int _getcolortext2(BA _iba, boolean _darkmode) throws Exception {
        return Common.Not(_darkmode) ? B4XViewWrapper.XUI.Color_RGB(69, 69, 69) : Color.WHITE;
    }

    /**
     * Returns the second colon-separated field, so AddOverlay+5:Click:Name gives Click; text
     * without a colon splits into one element, so the index throws.
     */
    public static String _geteventvalue(BA _iba, String _text) throws Exception {
        return Regex.Split(":", _text)[1];
    }

    /**
     * Collects the TextView objects among all descendants whose tag text contains _labeltag and
     * does not contain NormalizeExclude. Matching is by substring, so an empty _labeltag matches
     * every TextView that is not excluded, and buttons and edit texts count as TextViews.
     */
    public static List _getlabelsfrompanel(BA _iba, B4XViewWrapper _mainpanel, String _labeltag) throws Exception {
        List _result = new List();
        _result.Initialize();
        BA.IterableList group = _mainpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_curview.getObjectOrNull() instanceof TextView
                    && Common.Not(BA.ObjectToString(_curview.getTag()).contains("NormalizeExclude"))
                    && BA.ObjectToString(_curview.getTag()).contains(_labeltag)) {
                _result.Add(_curview.getObject());
            }
        }
        return _result;
    }

    /**
     * Returns the largest top + height among all descendants, or 0 when there are none. Each
     * view's top is relative to its own parent, so nested views are measured in their parent's
     * coordinates, not in _parent's. A view that throws while being measured is logged and
     * skipped.
     */
    public static int _getmaxcontentbottom(BA _iba, B4XViewWrapper _parent) throws Exception {
        BA.IterableList group = _parent.GetAllViewsRecursive();
        int groupLen = group.getSize();
        int _maxbottom = 0;
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _ch = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            try {
                if (_ch.getTop() + _ch.getHeight() > _maxbottom) {
                    _maxbottom = _ch.getTop() + _ch.getHeight();
                }
            } catch (Exception e) {
                (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
                Common.LogImpl("199745798", BA.ObjectToString(Common.LastException(_iba)), 0);
            }
        }
        return _maxbottom;
    }

    /**
     * Largest left + width among all descendants, or 0 when there are none; coordinates are per
     * parent as in _getmaxcontentbottom, and no exception is caught here.
     */
    public static int _getmaxcontentright(BA _iba, B4XViewWrapper _parent) throws Exception {
        BA.IterableList group = _parent.GetAllViewsRecursive();
        int groupLen = group.getSize();
        int _maxright = 0;
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _ch = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_ch.getLeft() + _ch.getWidth() > _maxright) {
                _maxright = _ch.getLeft() + _ch.getWidth();
            }
        }
        return _maxright;
    }

    /**
     * Smallest left among the descendants, starting from _parent's width: an empty parent returns
     * its width, and a child at left 12 in a 400 px parent gives 12.
     */
    public static int _getmincontentleft(BA _iba, B4XViewWrapper _parent) throws Exception {
        int _minleft = _parent.getWidth();
        BA.IterableList group = _parent.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _ch = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_ch.getLeft() < _minleft) {
                _minleft = _ch.getLeft();
            }
        }
        return _minleft;
    }

    /**
     * Same as _getmincontentleft for top, starting from _parent's height.
     */
    public static int _getmincontenttop(BA _iba, B4XViewWrapper _parent) throws Exception {
        int _mintop = _parent.getHeight();
        BA.IterableList group = _parent.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _ch = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_ch.getTop() < _mintop) {
                _mintop = _ch.getTop();
            }
        }
        return _mintop;
    }

    public static int _getoverlap(BA _iba, String _tag) throws Exception {
        int _overlapsize = 0;
        // the overlap is the number between "+" and the next ":"
        if (_tag.contains("+")) {
            // Example: AddOverlay+12:Click:Name splits at the plus into AddOverlay and
            // 12:Click:Name, and the part before the first colon, 12, is parsed. A decimal such as
            // 12.5 is truncated to 12, and text that is not a number throws NumberFormatException.
            String _aftersign = Regex.Split("\\+", _tag)[1];
            _overlapsize = (int) Double.parseDouble(Regex.Split(":", _aftersign)[0]);
        }
        return _overlapsize;
    }

    /**
     * Third colon-separated field, for example Name from AddOverlay+5:Click:Name; text with fewer
     * than three fields gives an empty string instead of throwing.
     */
    public static String _gettag(BA _iba, String _fullstring) throws Exception {
        String _result;
        try {
            _result = Regex.Split(":", _fullstring)[2];
        } catch (Exception e) {
            (_iba.processBA != null ? _iba.processBA : _iba).setLastException(e);
            _result = "";
        }
        return _result;
    }

    /**
     * Maps each non-empty tag text to its view among all descendants, using the text form of tags
     * that hold objects. When two views share a tag, the one later in the walk replaces the
     * earlier one.
     */
    public static Map _gettagmap(BA _iba, B4XViewWrapper _mainview) throws Exception {
        Map _basemap = new Map();
        _basemap.Initialize();
        BA.IterableList group = _mainview.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            String _viewtag = BA.ObjectToString(_curview.getTag());
            if (Common.Not(_viewtag.equals(""))) {
                _basemap.Put(_viewtag, _curview.getObject());
            }
        }
        return _basemap;
    }

    /**
     * Same walk as _gettagmap, filling a map_b4x through _put instead of a B4A Map.
     */
    public static map_b4x _gettagmap_b4x(BA _iba, B4XViewWrapper _mainview) throws Exception {
        map_b4x _basemap = new map_b4x();
        _basemap._initialize(_iba.processBA != null ? _iba.processBA : _iba);
        BA.IterableList group = _mainview.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            String _viewtag = BA.ObjectToString(_curview.getTag());
            if (Common.Not(_viewtag.equals(""))) {
                _basemap._put(_viewtag, _curview.getObject());
            }
        }
        return _basemap;
    }

    public static int _getviewbottom(BA _iba, B4XViewWrapper _theview) throws Exception {
        return _theview.getTop() + _theview.getHeight();
    }

    /**
     * Returns each view's tag unconverted, in list order, so the result has as many entries as
     * _views.
     */
    public static List _getviewtagsfromlist(BA _iba, List _views) throws Exception {
        List _result = new List();
        _result.Initialize();
        int groupLen = _views.getSize();
        for (int index = 0; index < groupLen; index++) {
            _result.Add(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _views.Get(index)))
                    .getTag());
        }
        return _result;
    }

    /**
     * Initializes the theme and then each of its three color sets; calling it on a theme that
     * already holds values resets every color to 0.
     */
    public static String _initall(BA _iba, _appearancetheme _theme) throws Exception {
        _theme.Initialize();
        _initbasecolors(_iba, _theme.BasePanelColors);
        _initbasecolors(_iba, _theme.ButtonBarColors);
        _initbasecolors(_iba, _theme.FormPanelColors);
        return "";
    }

    /**
     * Order matters: _colors.Initialize creates the nested objects, and only then can their own
     * Initialize run, including the background objects inside each button style.
     */
    public static String _initbasecolors(BA _iba, _basethemecolors _colors) throws Exception {
        _colors.Initialize();
        _colors.PanelBackgroundProperties.Initialize();
        _colors.CancelButtonProperties.Initialize();
        _colors.CancelButtonProperties.ButtonBackgroundProperties.Initialize();
        _colors.ConfirmButtonProperties.Initialize();
        _colors.ConfirmButtonProperties.ButtonBackgroundProperties.Initialize();
        _colors.DefaultButtonProperties.Initialize();
        _colors.DefaultButtonProperties.ButtonBackgroundProperties.Initialize();
        _colors.ClearButtonProperties.Initialize();
        _colors.ClearButtonProperties.ButtonBackgroundProperties.Initialize();
        _colors.WebButtonProperties.Initialize();
        _colors.WebButtonProperties.ButtonBackgroundProperties.Initialize();
        _colors.TextProperties.Initialize();
        _colors.EditTextColors.Initialize();
        return "";
    }

    /**
     * Computes darkness as 1 minus the weighted brightness over 255, ignoring alpha, and calls a
     * color dark above 0.5. Example: RGB(70,70,70) gives 1 - 70/255 = 0.73, which is dark, while
     * RGB(128,128,128) gives 0.498, which is light; exactly 0.5 counts as light.
     */
    public static boolean _iscolordark(BA _iba, int _color) throws Exception {
        int[] _colorargb = _getargb(_iba, _color);
        double _red = _colorargb[1];
        double _green = _colorargb[2];
        double _blue = _colorargb[3];
        // perceived darkness from the weighted luminance
        float _almostblackvalue = (float) (1.0 - (_red * 0.299 + _green * 0.587 + _blue * 0.114) / 255.0);
        return !(_almostblackvalue <= 0.5);
    }

    /**
     * Reports whether the uiMode of the system configuration has its night bits set to yes,
     * delivered as a resumable sub result, so callers get the boolean by waiting on the returned
     * wrapper. Any failure while reading the configuration yields false, and uiMode is also logged
     * on every call.
     */
    public static Common.ResumableSubWrapper _isnightmode(BA _iba) throws Exception {
        BA.ResumableSub _rs = new BA.ResumableSub() { public void resume(BA ba, Object[] result) { } };
        JavaObject _jo = new JavaObject();
        try {
            _jo.InitializeContext(_iba.processBA == null ? _iba : _iba.processBA);
            Common.LogImpl("1103284740",
                    BA.ObjectToString(_jo.RunMethodJO("getResources", (Object[]) Common.Null)
                            .RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("uiMode")), 0);
            Common.ReturnFromResumableSub(_rs, Bit.And((int) BA.ObjectToNumber(_jo.RunMethodJO("getResources", (Object[]) Common.Null)
                    .RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("uiMode")),
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        } catch (Exception e) {
            (_iba.processBA != null ? _iba.processBA : _iba).setLastException(e);
            Common.ReturnFromResumableSub(_rs, false);
        }
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rs);
    }

    /**
     * Treats a view as loaded when it is initialized and its parent's text form differs from the
     * text of an uninitialized wrapper, that is, when it has been added to a parent; any exception
     * also gives false.
     */
    public static boolean _isviewloadedtoscreen(BA _iba, B4XViewWrapper _theview) throws Exception {
        try {
            if (Common.Not(_theview.IsInitialized())) {
                return false;
            }
            return Common.Not(BA.ObjectToString(_theview.getParent()).equalsIgnoreCase("(B4XView) Not initialized"));
        } catch (Exception e) {
            (_iba.processBA != null ? _iba.processBA : _iba).setLastException(e);
            return false;
        }
    }

    /**
     * Routes one view by tags. A view tagged Form gets the form colors on itself and on all its
     * descendants, and one tagged ButtonBar gets the button bar colors. Any other view gets the
     * base colors unless its direct parent is tagged Form. A tag that cannot be read falls back to
     * SkipTheme.
     */
    public static String _processview(BA _iba, B4XViewWrapper _v, _appearancetheme _theme) throws Exception {
        String _parenttag = BA.ObjectToString(_v.getParent().getTag());
        String _viewtag;
        try {
            _viewtag = BA.ObjectToString(_v.getTag());
        } catch (Exception e) {
            (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            _viewtag = "SkipTheme";
        }
        if (_viewtag.equals("Form")) {
            _applyformcolors(_iba, _v, _theme.FormPanelColors);
        } else if (_viewtag.equals("ButtonBar")) {
            // The bar reaches _applybuttonbarcolors inside _applypanelchildviewproperties, because
            // its tag contains Button and equals ButtonBar.
            _applypanelchildviewproperties(_iba, _v, _theme.ButtonBarColors);
        } else if (Common.Not(_parenttag.equals("Form"))) {
            // Direct children of a Form are left to the form pass, which themes them when the Form
            // itself is processed.
            _applypanelchildviewproperties(_iba, _v, _theme.BasePanelColors);
        }
        return "";
    }

    /**
     * Removes every TextView among the descendants, which also includes buttons and edit texts.
     */
    public static String _removelabelsfrompanel(BA _iba, B4XViewWrapper _mainpanel) throws Exception {
        BA.IterableList group = _mainpanel.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            if (_curview.getObjectOrNull() instanceof TextView) {
                _curview.RemoveViewFromParent();
            }
        }
        return "";
    }

    /**
     * Removes _panel from its parent, logging any failure, and returns a new wrapper that was
     * never initialized rather than the panel.
     */
    public static B4XViewWrapper _removepanelcompatible(BA _iba, B4XViewWrapper _panel) throws Exception {
        B4XViewWrapper _result = new B4XViewWrapper();
        try {
            _panel.RemoveViewFromParent();
        } catch (Exception e) {
            (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            Common.LogImpl("1105054213", BA.ObjectToString(Common.LastException(_iba)), 0);
        }
        return _result;
    }

    /**
     * Creates a new bitmapcreatoreffects on each call and hands all the arguments on to its
     * _replacecolor.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _replacecolor(BA _iba, B4XViewWrapper.B4XBitmapWrapper _bmp,
            int _oldcolor, int _newcolor, boolean _keepalpha) throws Exception {
        bitmapcreatoreffects _bce = new bitmapcreatoreffects();
        _bce._initialize(_iba.processBA != null ? _iba.processBA : _iba);
        return _bce._replacecolor(_bmp, _oldcolor, _newcolor, _keepalpha);
    }

    /**
     * Loads the file scaled to the view's size, then clears the whole view area on a canvas and
     * draws the bitmap into it.
     */
    public static String _setbackgroundimage(BA _iba, B4XViewWrapper _targetview, String _dir, String _filename,
            boolean _keepaspectratio) throws Exception {
        B4XViewWrapper.B4XBitmapWrapper _bmp = B4XViewWrapper.XUI.LoadBitmapResize(_dir, _filename,
                _targetview.getWidth(), _targetview.getHeight(), _keepaspectratio);
        B4XCanvas _cvs = new B4XCanvas();
        B4XCanvas.B4XRect _rect = new B4XCanvas.B4XRect();
        _rect.Initialize(0.0F, 0.0F, _targetview.getWidth(), _targetview.getHeight());
        _cvs.Initialize(_targetview);
        _cvs.ClearRect(_rect);
        _cvs.DrawBitmap(_bmp.getObject(), _rect);
        _cvs.Invalidate();
        return "";
    }

    /**
     * Draws _bmp into the full view rectangle; unlike _setbackgroundimage, it does not clear the
     * canvas first.
     */
    public static String _setbackgroundimage2(BA _iba, B4XViewWrapper _targetview,
            B4XViewWrapper.B4XBitmapWrapper _bmp, boolean _keepaspectratio) throws Exception {
        B4XCanvas _cvs = new B4XCanvas();
        B4XCanvas.B4XRect _rect = new B4XCanvas.B4XRect();
        _rect.Initialize(0.0F, 0.0F, _targetview.getWidth(), _targetview.getHeight());
        _cvs.Initialize(_targetview);
        _cvs.DrawBitmap(_bmp.getObject(), _rect);
        _cvs.Invalidate();
        return "";
    }

    /**
     * The parameter order differs from SetColorAndBorder, which takes color, border width, border
     * color and corner radius; the float sizes are truncated to int, so 2.9 becomes 2.
     */
    public static String _setborderdrawable(BA _iba, B4XViewWrapper _thispanel, int _backgroundcolor,
            int _bordercolor, float _radius, float _borderwidth) throws Exception {
        _thispanel.SetColorAndBorder(_backgroundcolor, (int) _borderwidth, _bordercolor, (int) _radius);
        return "";
    }

    /**
     * Fills one button style, storing the border and corner values as given; the themes pass
     * pixels from DipToCurrent.
     */
    public static String _setbuttonproperties(BA _iba, _buttonproperties _targetbuttonproperties,
            int _backgroundcolor, int _bordercolor, int _borderdip, int _cornerdip, int _textcolor) throws Exception {
        _targetbuttonproperties.ButtonBackgroundProperties.BackgroundColor = _backgroundcolor;
        _targetbuttonproperties.ButtonBackgroundProperties.BorderColor = _bordercolor;
        _targetbuttonproperties.ButtonBackgroundProperties.BorderWidth = _borderdip;
        _targetbuttonproperties.ButtonBackgroundProperties.CornerRadius = _cornerdip;
        _targetbuttonproperties.TextColor = _textcolor;
        return "";
    }

    /**
     * Colors arrive as number strings and are parsed as doubles, then truncated, so a negative
     * opaque color such as -16777216 comes back unchanged. Text that is not a number throws
     * NumberFormatException.
     */
    public static String _setedittextproperties(BA _iba, _edittextproperties _targetprops, String _edittext_textcolor,
            String _edittext_texthintcolor, String _edittext_backgroundcolor) throws Exception {
        _targetprops.TextColor = (int) Double.parseDouble(_edittext_textcolor);
        _targetprops.TextHintColor = (int) Double.parseDouble(_edittext_texthintcolor);
        _targetprops.BackgroundColor = (int) Double.parseDouble(_edittext_backgroundcolor);
        return "";
    }

    /**
     * Two-color gradient from left to right, drawn through _setgradientbackground.
     */
    public static String _setgradient(BA _iba, B4XViewWrapper _viewtoapplygradient, int _color1, int _color2)
            throws Exception {
        _setgradientbackground(_iba, _viewtoapplygradient, new int[]{_color1, _color2}, "LEFT_RIGHT");
        return "";
    }

    /**
     * Renders the gradient into a bitmapcreator sized in dip, the view's pixel size divided by the
     * scale (300 px at scale 3 gives 100). It then shows the result in a new ImageView that fills
     * the view and is sent behind the view's other children. Each call adds another ImageView to
     * the view.
     */
    public static String _setgradientbackground(BA _iba, B4XViewWrapper _viewtoapplygradient, int[] _colors,
            String _gradientdirection) throws Exception {
        bitmapcreator _bc = new bitmapcreator();
        double _width = _viewtoapplygradient.getWidth();
        double _height = _viewtoapplygradient.getHeight();
        double _scale = B4XViewWrapper.XUI.getScale();
        _bc._initialize(_iba.processBA == null ? _iba : _iba.processBA, (int) (_width / _scale),
                (int) (_height / _scale));
        _bc._fillgradient(_colors, _bc._targetrect, _gradientdirection);
        ImageViewWrapper _imageview1 = new ImageViewWrapper();
        _imageview1.Initialize(_iba, "");
        B4XViewWrapper _iviewv = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _imageview1.getObject());
        _viewtoapplygradient.AddView((View) _iviewv.getObject(), 0, 0, _viewtoapplygradient.getWidth(),
                _viewtoapplygradient.getHeight());
        _iviewv.SendToBack();
        _bc._setbitmaptoimageview(_bc._getbitmap(), _iviewv);
        return "";
    }

    /**
     * Fills one background style with the values as given.
     */
    public static String _setpanelbackgroundproperties(BA _iba, _backgroundproperties _targetbackgroundproperties,
            int _backgroundcolor, int _bordercolor, int _borderdip, int _cornerdip) throws Exception {
        _targetbackgroundproperties.BackgroundColor = _backgroundcolor;
        _targetbackgroundproperties.BorderColor = _bordercolor;
        _targetbackgroundproperties.BorderWidth = _borderdip;
        _targetbackgroundproperties.CornerRadius = _cornerdip;
        return "";
    }

    /**
     * Fills the text colors in the order text, title background, title text, emphasis.
     */
    public static String _setpaneltextproperties(BA _iba, _textthemecolors _targettextcolors, int _textcolor,
            int _titletextbackgroundcolor, int _titletextcolor, int _emphasistextcolor) throws Exception {
        _targettextcolors.TextColor = _textcolor;
        _targettextcolors.TitleTextBackgroundColor = _titletextbackgroundcolor;
        _targettextcolors.TitleTextColor = _titletextcolor;
        _targettextcolors.EmphasisTextColor = _emphasistextcolor;
        return "";
    }

    /**
     * Calls setShadowLayer by reflection with radius, x offset, y offset and color; the target
     * must have that method, which TextView does, or the call throws.
     */
    public static String _settextshadow(BA _iba, B4XViewWrapper _theview, float _radius, float _x, float _y,
            int _color) throws Exception {
        Reflection _reflect = new Reflection();
        _reflect.Target = _theview.getObject();
        _reflect.RunMethod4("setShadowLayer", new Object[]{_radius, _x, _y, _color},
                new String[]{"java.lang.float", "java.lang.float", "java.lang.float", "java.lang.int"});
        return "";
    }

    /**
     * Sizes arrive as number strings and are truncated, so 120.9 gives 120.
     */
    public static String _setwidthandheight(BA _iba, B4XViewWrapper _view, String _width, String _height)
            throws Exception {
        _view.setWidth((int) Double.parseDouble(_width));
        _view.setHeight((int) Double.parseDouble(_height));
        return "";
    }

    /**
     * Resizes the view and scales every descendant's width and height by the ratio of the new size
     * to the view's old size, leaving positions unchanged. Example: old width 200 and new width
     * 300 turn a 50 px child into 75 px. The old size is read before the view is resized, and an
     * old size of 0 makes the double division give infinity or NaN before the int cast.
     */
    public static String _setwidthandheightandallchildren(BA _iba, B4XViewWrapper _view, int _width, int _height)
            throws Exception {
        int _oldheight = _view.getHeight();
        int _oldwidth = _view.getWidth();
        _view.setWidth(_width);
        _view.setHeight(_height);
        BA.IterableList group = _view.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            // keep each child's size proportional to the parent's old size
            double _childwidth = _curview.getWidth();
            double _childheight = _curview.getHeight();
            _curview.setWidth((int) ((float) _width * (float) (_childwidth / _oldwidth)));
            _curview.setHeight((int) ((float) _height * (float) (_childheight / _oldheight)));
        }
        return "";
    }

    /**
     * Gives every view in the list the same width and height.
     */
    public static String _setwidthandheightlist(BA _iba, List _list, int _width, int _height) throws Exception {
        int groupLen = _list.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _list.Get(index));
            _curview.setWidth(_width);
            _curview.setHeight(_height);
        }
        return "";
    }

    /**
     * Adds a 1 dip shadow in _shadowcolor to each TextView descendant whose tag does not equal
     * SkipTheme. A view whose tag check throws gets no shadow, and no failure stops the walk.
     */
    public static String _views_applytextshadow(BA _iba, B4XViewWrapper _views, int _shadowcolor) throws Exception {
        BA.IterableList group = _views.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            try {
                if (_curview.getObjectOrNull() instanceof TextView) {
                    LabelWrapper _thislabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) _curview.getObject());
                    try {
                        if (Common.Not(_thislabel.getTag().equals("SkipTheme"))) {
                            _settextshadow(_iba, _curview, Common.DipToCurrent(1), Common.DipToCurrent(1),
                                    Common.DipToCurrent(1), _shadowcolor);
                        }
                    } catch (Exception e) {
                        (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
                    }
                }
            } catch (Exception e) {
                (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            }
        }
        return "";
    }

    /**
     * Adds a 1 dip shadow in _color only to TextView descendants whose current text color equals
     * _textcolor exactly, alpha included.
     */
    public static String _views_applytextshadowhaving(BA _iba, B4XViewWrapper _views, int _textcolor, int _color)
            throws Exception {
        BA.IterableList group = _views.GetAllViewsRecursive();
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            B4XViewWrapper _curview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    group.Get(index));
            try {
                if (_curview.getObjectOrNull() instanceof TextView) {
                    if (_curview.getTextColor() == _textcolor) {
                        _settextshadow(_iba, _curview, Common.DipToCurrent(1), Common.DipToCurrent(1),
                                Common.DipToCurrent(1), _color);
                    }
                }
            } catch (Exception e) {
                (_iba.processBA == null ? _iba : _iba.processBA).setLastException(e);
            }
        }
        return "";
    }

    public static String _initstandardbuttonpack(BA _iba) throws Exception {
        return "";
    }
}
