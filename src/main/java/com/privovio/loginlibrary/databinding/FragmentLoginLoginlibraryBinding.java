/*
 * Turns the login screen's layout into one object that holds a typed reference to every view it
 * needs. The two `inflate` overloads build the view tree and pass its root to `bind`. `bind` looks
 * up each required child by id and hands them all to the private constructor, so an instance
 * exists only when every view was found. The two included sub-layouts are wrapped in their own
 * binding objects rather than kept as raw views. If any id is absent, the first one missing is
 * reported by name in a thrown `NullPointerException`.
 */
package com.privovio.loginlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privovio.captcha.CaptchaView;
import com.privovio.loginlibrary.R;

/**
 * The suppressions cover public fields that a caller may never read and `inflate` or `bind`
 * results that a caller may drop.
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "NullableProblems"})
public final class FragmentLoginLoginlibraryBinding implements ViewBinding {
    // The same object that `loginPageContainerConstrainLayout` holds, since `bind` casts the root
    // into both places.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 帳號輸入欄
     */
    @NonNull
    public final EditText accountEditText;

    /**
     * 顯示或隱藏帳號
     */
    @NonNull
    public final ImageButton accountShowHideButton;

    /**
     * 驗證碼相關物件的 group
     */
    @NonNull
    public final Group captchaGroup;

    /**
     * 驗證碼輸入欄
     */
    @NonNull
    public final EditText captchaInputEditText;

    /**
     * 重新讀取驗證碼
     */
    @NonNull
    public final ImageButton captchaReloadImageButton;

    /**
     *  驗證碼
     */
    @NonNull
    public final CaptchaView captchaView;

    // A ConstraintLayout guideline: an invisible anchor that other views in the layout can be
    // constrained to, found by id like any other child.
    @NonNull
    public final Guideline customBottomGuideLine;

    // A binding for the included top layout, not the raw included view, so its own children are
    // reached through this object's fields.
    @NonNull
    public final LayoutLoginTopCustomviewLoginlibraryBinding customTopLayoutInclude;

    /**
     * 使用 Facebook 登入按鈕的 constraintLayout用來做表格處理以能使按鈕內容能置中
     */
    @NonNull
    public final ConstraintLayout fbSignInConstraintLayout;

    /**
     * 使用 Facebook 登入按鈕的傳奇字
     */
    @NonNull
    public final TextView fbSignInTextView;

    // Tapped to start password recovery, judging by its id; `bind` only requires that it exist.
    @NonNull
    public final TextView forgotPasswordTextView;

    /**
     * 使用 Gmail 登入按鈕的 constraintLayout用來做表格處理以能使按鈕內容能置中
     */
    @NonNull
    public final ConstraintLayout googleSignInConstraintLayout;

    /**
     * 使用 Gmail 登入按鈕的傳奇字
     */
    @NonNull
    public final TextView googleSignInTextView;

    // A binding for the included loading layout, built by that layout's own `bind` from the view
    // found under `loading_include`.
    @NonNull
    public final LoginLibraryLayoutLoadingBinding loadingInclude;

    // Guideline that the account input area is positioned against; it carries no data.
    @NonNull
    public final Guideline loginAccountTopGuideLine;

    // The login action button; click handling is attached elsewhere, not in this binding.
    @NonNull
    public final Button loginButton;

    // Left edge guideline that, with `loginRightGuideLine`, bounds the form horizontally.
    @NonNull
    public final Guideline loginLeftGuideLine;

    /**
     * 第三方登入的分隔線左側
     */
    @NonNull
    public final View loginMethodDividerLeftView;

    /**
     * 第三方登入的分隔線右側
     */
    @NonNull
    public final View loginMethodDividerRightTextView;

    /**
     * 第三方登入的分隔線中間文字
     */
    @NonNull
    public final TextView loginMethodDividerTextView;

    /**
     * 第三方登入區塊
     */
    @NonNull
    public final View loginOperationAreaView;

    // Not looked up by id: it is the root view itself cast to ConstraintLayout, so it and
    // `getRoot()` return the same object.
    @NonNull
    public final ConstraintLayout loginPageContainerConstrainLayout;

    // Right edge guideline paired with `loginLeftGuideLine`.
    @NonNull
    public final Guideline loginRightGuideLine;

    /**
     * 關閉此 fragment
     */
    @NonNull
    public final ImageView pageCloseImageView;

    // Guideline fixing the end side of the close image.
    @NonNull
    public final Guideline pageCloseImageViewEndGuideline;

    // Guideline fixing the top of the close image.
    @NonNull
    public final Guideline pageCloseImageViewTopGuideline;

    /**
     * 點擊以關閉 page
     */
    @NonNull
    public final View pageCloseTouchView;

    // Password input field; any masking comes from the layout, not from this class.
    @NonNull
    public final EditText passwordEditText;

    /**
     * 註冊按鈕
     */
    @NonNull
    public final TextView registryTextView;

    // Explanatory text shown next to the remember-password switch.
    @NonNull
    public final TextView rememberPasswordInfoTextView;

    // Toggle whose checked state a caller reads to decide whether to keep the password.
    @NonNull
    public final SwitchCompat rememberPasswordSwitch;

    // Private, so `bind` is the only way to get an instance; by the time it runs every argument
    // has already been checked for null.
    private FragmentLoginLoginlibraryBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText accountEditText, @NonNull ImageButton accountShowHideButton,
            @NonNull Group captchaGroup, @NonNull EditText captchaInputEditText,
            @NonNull ImageButton captchaReloadImageButton, @NonNull CaptchaView captchaView,
            @NonNull Guideline customBottomGuideLine,
            @NonNull LayoutLoginTopCustomviewLoginlibraryBinding customTopLayoutInclude,
            @NonNull ConstraintLayout fbSignInConstraintLayout, @NonNull TextView fbSignInTextView,
            @NonNull TextView forgotPasswordTextView,
            @NonNull ConstraintLayout googleSignInConstraintLayout,
            @NonNull TextView googleSignInTextView,
            @NonNull LoginLibraryLayoutLoadingBinding loadingInclude,
            @NonNull Guideline loginAccountTopGuideLine, @NonNull Button loginButton,
            @NonNull Guideline loginLeftGuideLine,
            @NonNull View loginMethodDividerLeftView,
            @NonNull View loginMethodDividerRightTextView,
            @NonNull TextView loginMethodDividerTextView, @NonNull View loginOperationAreaView,
            @NonNull ConstraintLayout loginPageContainerConstrainLayout,
            @NonNull Guideline loginRightGuideLine, @NonNull ImageView pageCloseImageView,
            @NonNull Guideline pageCloseImageViewEndGuideline,
            @NonNull Guideline pageCloseImageViewTopGuideline, @NonNull View pageCloseTouchView,
            @NonNull EditText passwordEditText, @NonNull TextView registryTextView,
            @NonNull TextView rememberPasswordInfoTextView,
            @NonNull SwitchCompat rememberPasswordSwitch) {
        // Plain field assignments; the argument order at the `new` call in `bind` must match this
        // parameter list exactly, because several neighbouring parameters share a type and a swap
        // would still compile.
        this.rootView = rootView;
        this.accountEditText = accountEditText;
        this.accountShowHideButton = accountShowHideButton;
        this.captchaGroup = captchaGroup;
        this.captchaInputEditText = captchaInputEditText;
        this.captchaReloadImageButton = captchaReloadImageButton;
        this.captchaView = captchaView;
        this.customBottomGuideLine = customBottomGuideLine;
        this.customTopLayoutInclude = customTopLayoutInclude;
        this.fbSignInConstraintLayout = fbSignInConstraintLayout;
        this.fbSignInTextView = fbSignInTextView;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.googleSignInConstraintLayout = googleSignInConstraintLayout;
        this.googleSignInTextView = googleSignInTextView;
        this.loadingInclude = loadingInclude;
        this.loginAccountTopGuideLine = loginAccountTopGuideLine;
        this.loginButton = loginButton;
        this.loginLeftGuideLine = loginLeftGuideLine;
        this.loginMethodDividerLeftView = loginMethodDividerLeftView;
        this.loginMethodDividerRightTextView = loginMethodDividerRightTextView;
        this.loginMethodDividerTextView = loginMethodDividerTextView;
        this.loginOperationAreaView = loginOperationAreaView;
        this.loginPageContainerConstrainLayout = loginPageContainerConstrainLayout;
        this.loginRightGuideLine = loginRightGuideLine;
        this.pageCloseImageView = pageCloseImageView;
        this.pageCloseImageViewEndGuideline = pageCloseImageViewEndGuideline;
        this.pageCloseImageViewTopGuideline = pageCloseImageViewTopGuideline;
        this.pageCloseTouchView = pageCloseTouchView;
        this.passwordEditText = passwordEditText;
        this.registryTextView = registryTextView;
        this.rememberPasswordInfoTextView = rememberPasswordInfoTextView;
        this.rememberPasswordSwitch = rememberPasswordSwitch;
    }

    // Part of the `ViewBinding` contract: returns the top view of the bound tree, the one a caller
    // adds to the screen.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // `rootView` was cast to ConstraintLayout in `bind`, so this never needs a cast.
        return rootView;
    }

    // Convenience overload for when no parent is available yet; the view is neither given layout
    // params from a parent nor attached to one.
    @NonNull
    public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, `LayoutInflater` cannot resolve the root's `layout_` attributes
        // against a container, so the caller sizes the root when it is added.
        return inflate(inflater, null, false);
    }

    // When `attachToParent` is true, `parent` must be non-null, since `addView` is then called on
    // it.
    @NonNull
    public static FragmentLoginLoginlibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to `LayoutInflater`, because inflating with attach true returns the
        // parent instead of the inflated root; `bind` needs the root. The parent is still passed
        // so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.fragment_login_loginlibrary, parent, false);
        // Attaching is done here by hand, which keeps `root` pointing at the inflated layout
        // whichever flag is given.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any id missing from the inflated layout makes `bind` throw here, after the view may
        // already have been added to `parent`.
        return bind(root);
    }

    // Works on a view inflated from this layout by any means. Lookups run in the listed order and
    // stop at the first missing id.
    @NonNull
    public static FragmentLoginLoginlibraryBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so when a lookup fails it still names that view
        // for the error message after the block.
        int id;
        // A labeled block: each failed lookup breaks out to the throw below, and the success path
        // returns from inside, so code after the block runs only on failure.
        missingId: {
            // `ViewBindings.findChildViewById` searches the children of `rootView` and returns
            // null when nothing matches, which is the only case that breaks out.
            id = R.id.account_editText;
            EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
            if (accountEditText == null) {
                break missingId;
            }

            id = R.id.account_show_hide_button;
            ImageButton accountShowHideButton = ViewBindings.findChildViewById(rootView, id);
            if (accountShowHideButton == null) {
                break missingId;
            }

            id = R.id.captcha_group;
            Group captchaGroup = ViewBindings.findChildViewById(rootView, id);
            if (captchaGroup == null) {
                break missingId;
            }

            id = R.id.captcha_input_editText;
            EditText captchaInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (captchaInputEditText == null) {
                break missingId;
            }

            id = R.id.captcha_reload_imageButton;
            ImageButton captchaReloadImageButton = ViewBindings.findChildViewById(rootView, id);
            if (captchaReloadImageButton == null) {
                break missingId;
            }

            id = R.id.captcha_view;
            CaptchaView captchaView = ViewBindings.findChildViewById(rootView, id);
            if (captchaView == null) {
                break missingId;
            }

            id = R.id.custom_bottom_guideLine;
            Guideline customBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (customBottomGuideLine == null) {
                break missingId;
            }

            id = R.id.custom_top_layout_include;
            // Kept as a plain `View` because only the included layout's own binding knows its
            // inner types.
            View customTopLayoutInclude = ViewBindings.findChildViewById(rootView, id);
            if (customTopLayoutInclude == null) {
                break missingId;
            }
            // Binding the include at once means a view missing inside it raises that binding's own
            // error before any later id here is checked.
            LayoutLoginTopCustomviewLoginlibraryBinding binding_customTopLayoutInclude = LayoutLoginTopCustomviewLoginlibraryBinding.bind(customTopLayoutInclude);

            id = R.id.fb_sign_in_constraintLayout;
            ConstraintLayout fbSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (fbSignInConstraintLayout == null) {
                break missingId;
            }

            id = R.id.fb_sign_in_textView;
            TextView fbSignInTextView = ViewBindings.findChildViewById(rootView, id);
            if (fbSignInTextView == null) {
                break missingId;
            }

            id = R.id.forgot_password_textView;
            TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordTextView == null) {
                break missingId;
            }

            id = R.id.google_sign_in_constraintLayout;
            ConstraintLayout googleSignInConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInConstraintLayout == null) {
                break missingId;
            }

            id = R.id.google_sign_in_textView;
            TextView googleSignInTextView = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInTextView == null) {
                break missingId;
            }

            id = R.id.loading_include;
            View loadingInclude = ViewBindings.findChildViewById(rootView, id);
            if (loadingInclude == null) {
                break missingId;
            }
            // Same as the top include: the nested binding validates the loading layout's children
            // and can throw on its own.
            LoginLibraryLayoutLoadingBinding binding_loadingInclude = LoginLibraryLayoutLoadingBinding.bind(loadingInclude);

            id = R.id.login_account_top_guideLine;
            Guideline loginAccountTopGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (loginAccountTopGuideLine == null) {
                break missingId;
            }

            id = R.id.login_button;
            Button loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_left_guideLine;
            Guideline loginLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (loginLeftGuideLine == null) {
                break missingId;
            }

            id = R.id.login_method_divider_left_view;
            View loginMethodDividerLeftView = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodDividerLeftView == null) {
                break missingId;
            }

            id = R.id.login_method_divider_right_textView;
            View loginMethodDividerRightTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodDividerRightTextView == null) {
                break missingId;
            }

            id = R.id.login_method_divider_textView;
            TextView loginMethodDividerTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodDividerTextView == null) {
                break missingId;
            }

            id = R.id.login_operation_area_view;
            View loginOperationAreaView = ViewBindings.findChildViewById(rootView, id);
            if (loginOperationAreaView == null) {
                break missingId;
            }

            // The container is the root rather than a child, so it is cast instead of searched
            // for; a root that is not a ConstraintLayout fails here with `ClassCastException`, not
            // the missing-id error.
            ConstraintLayout loginPageContainerConstrainLayout = (ConstraintLayout) rootView;

            id = R.id.login_right_guideLine;
            Guideline loginRightGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (loginRightGuideLine == null) {
                break missingId;
            }

            id = R.id.page_close_imageView;
            ImageView pageCloseImageView = ViewBindings.findChildViewById(rootView, id);
            if (pageCloseImageView == null) {
                break missingId;
            }

            id = R.id.page_close_imageView_end_guideline;
            Guideline pageCloseImageViewEndGuideline = ViewBindings.findChildViewById(rootView, id);
            if (pageCloseImageViewEndGuideline == null) {
                break missingId;
            }

            id = R.id.page_close_imageView_top_guideline;
            Guideline pageCloseImageViewTopGuideline = ViewBindings.findChildViewById(rootView, id);
            if (pageCloseImageViewTopGuideline == null) {
                break missingId;
            }

            id = R.id.page_close_touch_view;
            View pageCloseTouchView = ViewBindings.findChildViewById(rootView, id);
            if (pageCloseTouchView == null) {
                break missingId;
            }

            id = R.id.password_editText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.registry_textView;
            TextView registryTextView = ViewBindings.findChildViewById(rootView, id);
            if (registryTextView == null) {
                break missingId;
            }

            id = R.id.remember_password_info_textView;
            TextView rememberPasswordInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (rememberPasswordInfoTextView == null) {
                break missingId;
            }

            id = R.id.remember_password_switch;
            SwitchCompat rememberPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rememberPasswordSwitch == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. Nested bindings go in place
            // of the raw include views, and the root is cast again for `rootView`.
            return new FragmentLoginLoginlibraryBinding((ConstraintLayout) rootView, accountEditText,
                    accountShowHideButton, captchaGroup, captchaInputEditText, captchaReloadImageButton,
                    captchaView, customBottomGuideLine, binding_customTopLayoutInclude,
                    fbSignInConstraintLayout, fbSignInTextView, forgotPasswordTextView,
                    googleSignInConstraintLayout, googleSignInTextView, binding_loadingInclude,
                    loginAccountTopGuideLine, loginButton, loginLeftGuideLine,
                    loginMethodDividerLeftView, loginMethodDividerRightTextView,
                    loginMethodDividerTextView, loginOperationAreaView,
                    loginPageContainerConstrainLayout, loginRightGuideLine, pageCloseImageView,
                    pageCloseImageViewEndGuideline, pageCloseImageViewTopGuideline,
                    pageCloseTouchView, passwordEditText, registryTextView,
                    rememberPasswordInfoTextView, rememberPasswordSwitch);
        }
        // Turns the numeric id into its full resource name, "package:type/entry"; for example a
        // missing login button gives "com.privovio.loginlibrary:id/login_button".
        String missingId = rootView.getResources().getResourceName(id);
        // For that login button case, the message reads "Missing required view with ID:
        // com.privovio.loginlibrary:id/login_button".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
