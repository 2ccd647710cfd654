/*
 * Shows a swipeable full-screen pager of images and lets the user share or delete the one on
 * screen. The view model comes from ViewModelLazy, using a factory that reads the image path from
 * the launching intent. Its list LiveData fills the pager adapter and its index LiveData moves the
 * pager, while swipes report back through onPageSelected. onCreate must run before any click or
 * observer code, because every handler reads binding and throws while it is unset. Share and
 * delete both act on the pager's current item at the moment they run.
 */
package com.example.tiktok.activities;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.repository.ImageRepository;
import app.ui.common.AndroidUtils;
import app.util.AppHelpersKt;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.databinding.ActivityImagePreviewBinding;
import com.example.tiktok.screen.preview.ImagePreviewModelFactory;
import com.example.tiktok.screen.preview.ImagePreviewViewModel;
import com.example.tiktok.screen.preview.pager.ImagePagerAdapter;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import dialog.ConfirmDialogHelper;

import kotlin.jvm.functions.Function0;

public final class ImagePreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public static final ImagePreviewCompanion Companion = new ImagePreviewCompanion();

    /**
     * Built on first use so the FragmentManager is read from a live activity; initView is the
     * first caller.
     */
    private final Lazy adapter = LazyKt.lazy(new Function0<ImagePagerAdapter>() {
        @Override
        public final ImagePagerAdapter invoke() {
            FragmentManager supportFragmentManager = ImagePreviewActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            return new ImagePagerAdapter(supportFragmentManager);
        }
    });

    /**
     * Resolved on first getValue. The instance lives in this activity's ViewModelStore, so it
     * survives configuration changes and the factory below runs only when no instance is stored
     * yet.
     */
    private final Lazy viewModel;
    private ActivityImagePreviewBinding binding;

    public ImagePreviewActivity() {
        final Function0<ViewModelProvider.Factory> function0 = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                // A missing extra becomes an empty path rather than null, so the factory always
                // gets a string. getIntent is read only when the lazy is first resolved from
                // onCreate, after the intent has been set.
                String stringExtra = ImagePreviewActivity.this.getIntent().getStringExtra("key_path_image");
                if (stringExtra == null) {
                    stringExtra = "";
                }
                // Casts the shared application object to reach the repository; any other
                // Application type fails here with ClassCastException.
                ImageRepository imageRepository = ((BaseApplication) BaseApplication.Companion.getApplication()).getImageRepository();
                return new ImagePreviewModelFactory(stringExtra, imageRepository);
            }
        };
        // The store and extras suppliers both read from this activity at resolve time rather than
        // at construction.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImagePreviewViewModel.class), new ViewModelStoreProvider(this), function0, new CreationExtrasProvider(this));
    }

    private final ImagePagerAdapter getAdapter() {
        return (ImagePagerAdapter) this.adapter.getValue();
    }

    private final ImagePreviewViewModel getViewModel() {
        return (ImagePreviewViewModel) this.viewModel.getValue();
    }

    // Static entry points for the click and observer listeners.
    public static void handleListData(ImagePreviewActivity activity, List list) {
        onListDataChanged(activity, list);
    }

    public static void handleDeleteClick(ImagePreviewActivity activity, View view) {
        confirmDelete(activity, view);
    }

    public static void handleBackClick(ImagePreviewActivity activity, View view) {
        onBackClicked(activity, view);
    }

    public static void handleShareClick(ImagePreviewActivity activity, View view) {
        shareCurrentImage(activity, view);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int index) {
        // Keeps the view model's position in step with swipes. It also runs when onIndexChanged
        // moves the pager to a different page, because ViewPager reports programmatic selection
        // changes too.
        getViewModel().updateCurrentPath(index);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and keeps the binding; initView and observerData both dereference
        // binding, so this must come first.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, com.videodownloaderfortiktok.snaptik.R.layout.activity_image_preview);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this, R.l…t.activity_image_preview)");
        this.binding = (ActivityImagePreviewBinding) contentView;
        AndroidUtils.clearLightStatusBars(this);
        // The adapter is attached before observers are registered, so list updates always reach
        // the adapter the pager is using.
        initView();
        observerData();
    }

    private final void initView() {
        ActivityImagePreviewBinding activityImagePreviewBinding = this.binding;
        if (activityImagePreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityImagePreviewBinding = null;
        }
        activityImagePreviewBinding.viewpager.setAdapter(getAdapter());
        // The custom pager reports a boolean for each event, which is passed to onViewPagerTabUp
        // to fade both overlays; the lambda returns Unit because the listener is a Kotlin function
        // type.
        activityImagePreviewBinding.viewpager.setEventListener(isUp -> {
            onViewPagerTabUp(isUp);
            return Unit.INSTANCE;
        });
        // This activity reacts only to onPageSelected; the other two callbacks are left empty.
        activityImagePreviewBinding.viewpager.addOnPageChangeListener(this);
        activityImagePreviewBinding.back.setOnClickListener(view -> handleBackClick(this, view));
        // The left view shares and the right view deletes, each for the page shown at click time.
        activityImagePreviewBinding.viewLeft.setOnClickListener(view -> handleShareClick(this, view));
        activityImagePreviewBinding.viewRight.setOnClickListener(view -> handleDeleteClick(this, view));
    }

    private static final void onBackClicked(ImagePreviewActivity imagePreviewActivity, View view) {
        Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
        imagePreviewActivity.onBackPressed();
    }

    private static final void confirmDelete(ImagePreviewActivity imagePreviewActivity, View view) {
        Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
        // Nothing is deleted until the user confirms. The callback reads binding and the current
        // item at confirmation time, so the index deleted is whichever page is showing then.
        ConfirmDialogHelper.show(imagePreviewActivity, com.videodownloaderfortiktok.snaptik.R.string.do_you_want_to_delete_this_image, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                ImagePreviewViewModel viewModel = imagePreviewActivity.getViewModel();
                ActivityImagePreviewBinding activityImagePreviewBinding = imagePreviewActivity.binding;
                if (activityImagePreviewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    activityImagePreviewBinding = null;
                }
                viewModel.deleteImage(imagePreviewActivity, activityImagePreviewBinding.viewpager.getCurrentItem());
                return Unit.INSTANCE;
            }
        });
    }

    private final void observerData() {
        // LiveData delivers only while this activity is at least started and removes observers
        // when it is destroyed, so these need no manual removal.
        getViewModel().getListData().observe(this, list -> handleListData(this, list));
        getViewModel().getIndex().observe(this, num -> onIndexChanged(this, num));
    }

    private static final void onListDataChanged(ImagePreviewActivity imagePreviewActivity, List list) {
        Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
        // A null or empty list closes the screen through back navigation instead of leaving an
        // empty pager.
        if (list == null || list.isEmpty()) {
            imagePreviewActivity.onBackPressed();
        } else {
            ImagePagerAdapter adapter = imagePreviewActivity.getAdapter();
            Intrinsics.checkNotNullExpressionValue(list, "it");
            // A non-empty list is handed whole to the adapter.
            adapter.updateData(list);
        }
    }

    private static final void onIndexChanged(ImagePreviewActivity imagePreviewActivity, Integer num) {
        Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
        ActivityImagePreviewBinding activityImagePreviewBinding = imagePreviewActivity.binding;
        if (activityImagePreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityImagePreviewBinding = null;
        }
        ViewPager viewPager = activityImagePreviewBinding.viewpager;
        // An index posted as null throws here rather than moving the pager.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        // For example, a posted value of 2 selects the third page.
        viewPager.setCurrentItem(num.intValue());
    }

    final void onViewPagerTabUp(boolean isUp) {
        ActivityImagePreviewBinding activityImagePreviewBinding = this.binding;
        if (activityImagePreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityImagePreviewBinding = null;
        }
        RelativeLayout relativeLayout = activityImagePreviewBinding.gradientTop;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "binding.gradientTop");
        // Both overlays get the same flag, so top and bottom fade in or out together.
        AppHelpersKt.fadeView(relativeLayout, isUp);
        ConstraintLayout constraintLayout = activityImagePreviewBinding.gradientBottom;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.gradientBottom");
        AppHelpersKt.fadeView(constraintLayout, isUp);
    }

    public static final class ImagePreviewCompanion {
    }

    private static final void shareCurrentImage(ImagePreviewActivity imagePreviewActivity, View view) {
        Intrinsics.checkNotNullParameter(imagePreviewActivity, "this$0");
        ImagePreviewViewModel viewModel = imagePreviewActivity.getViewModel();
        ActivityImagePreviewBinding activityImagePreviewBinding = imagePreviewActivity.binding;
        if (activityImagePreviewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityImagePreviewBinding = null;
        }
        // The view model maps the pager position to a file path; null means there is nothing to
        // share, and the click is dropped silently.
        String filePathImage = viewModel.getFilePathImage(activityImagePreviewBinding.viewpager.getCurrentItem());
        if (filePathImage == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        // read and write URI permission grants
        intent.addFlags(3);
        intent.setType("image/*");
        File file = new File(filePathImage);
        // From API 24 a file URI placed in an intent throws FileUriExposedException, so newer
        // devices get a content URI from the app's FileProvider authority, which must match the
        // provider declared in the manifest; older devices get a plain file URI.
        intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(imagePreviewActivity, "com.videodownloaderfortiktok.snaptik.provider", file) : Uri.fromFile(file));
        // A chooser asks for the target app on each share instead of using a saved default.
        imagePreviewActivity.startActivity(Intent.createChooser(intent, "Share image via"));
    }
}
