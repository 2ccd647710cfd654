/*
 * A FrameLayout that shows an icon ad with an optional close button and hands loading to an
 * AdPresenter. loadAd defers itself until the SDK is initialized by storing its arguments and
 * registering initializationListener, which calls loadAd again unless the view is detached. Once
 * initialized, it checks the unit id, reuses or replaces the presenter to match randomIconMode,
 * and starts the load. Presenter callbacks reach adListener through MoreClickHandlerAdapter, and
 * visibility changes are forwarded to the presenter.
 */
package app.interactive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.videodownloaderfortiktok.snaptik.R;

import fenreria.sdk.SdkManager;
import fenreria.sdk.InitializationListener;
import fenreria.sdk.SdkConfig2;

import app.offline.AdConfig;

import app.video.AppUtils;

public final class InteractiveAdView extends FrameLayout {
  /**
   * width, height, closeVisible and pendingUnitId are written only on the deferred path, as the
   * arguments for the retry.
   */
  public int width;
  public int height;
  public boolean closeVisible;
  public String pendingUnitId;
  /**
   * Set only once a load passes the initialization check.
   */
  public String unitId;
  public ImageView iconView;
  public ImageView closeView;
  public FrameLayout parentLayout;
  /**
   * True between onDetachedFromWindow and the next onAttachedToWindow; it blocks a deferred load
   * and a late fetch result.
   */
  public boolean detached;
  public MoreClickHandler adListener;
  public AdPresenter presenter;

  public boolean randomIconMode = true;

  public final InitializationListener initializationListener = new InitializationListener() {
    @Override
    public void onInitializationFinished() {
      if (detached) {
        return;
      }
      // call loadAd again to continue with initialization completed
      loadAd(width, height, closeVisible, pendingUnitId);
    }
  };

  public final MoreClickHandlerAdapter interactionListener = new MoreClickHandlerAdapter(this);

  public InteractiveAdView(@NonNull Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.interactivead_layout, this);
    this.iconView = findViewById(R.id.interactive_icon);
    this.closeView = findViewById(R.id.close_img);
    this.parentLayout = findViewById(R.id.fl_parent);
    this.closeView.setVisibility(View.GONE);
  }

  public void loadAd(int width, int height, boolean showCloseButton, String unitId) {
    if (!SdkManager.SdkHolder.instance.initialized) {
      this.width = width;
      this.height = height;
      closeVisible = showCloseButton;
      pendingUnitId = unitId;
      // not initialized yet, register listener and wait.
      SdkManager.SdkHolder.instance.registerInitListener(initializationListener);
      return;
    }

    this.unitId = unitId;
    // The listener is unregistered once the SDK is ready, whichever path reached this point.
    SdkManager.SdkHolder.instance.removeInitListener(initializationListener);

    // layout params
    if (width > 0 && height > 0) {
      // Size is applied only when both are positive; for example, 0 and 0 leave the layout's own
      // size.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      this.parentLayout.setLayoutParams(params);
    }

    Context context = getContext();
    AdConfig.StyleWids adSizeInfo = SdkConfig2.SdkConfigHolder.instance.styleWids;
    // With no style data every unit id passes; otherwise a non-float-icon id logs "loadAd fail:
    // code: 5011, message: Invalid UnitId" and stops.
    if (adSizeInfo != null && !adSizeInfo.isFloatIcon(unitId)) {
      AppUtils.logFenreRiaError("Interactive", "loadAd fail: " + AdError2.INVALID_UNIT_ID);
      return;
    }

    if (presenter != null) {
      // A presenter of the wrong kind for the current mode is destroyed and replaced; one of the
      // right kind is reused.
      if (randomIconMode ? !(presenter instanceof RandomIconAdPresenter) : !(presenter instanceof IconAdPresenter)) {
        presenter.destroy();
        presenter = null;
      }
    }
    if (presenter == null) {
      presenter = randomIconMode ? new RandomIconAdPresenter(this) : new IconAdPresenter(this);
      presenter.setListener(interactionListener);
    }

    presenter.load(context, showCloseButton, unitId);
  }

  public ImageView getIconView() {
    return iconView;
  }

  public View getCloseView() {
    return this.closeView;
  }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    detached = false;
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    detached = true;
    // Unregistering here drops a pending deferred load once the view leaves its window.
    SdkManager.SdkHolder.instance.removeInitListener(initializationListener);
  }

  @Override public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // The presenter gets VISIBLE only when both the view and its window are visible; any other
    // combination sends GONE.
    if (getWindowVisibility() == View.VISIBLE && visibility == View.VISIBLE) {
      if (presenter != null) {
        presenter.setVisibility(View.VISIBLE);
      }
    } else {
      if (presenter != null) {
        presenter.setVisibility(View.GONE);
      }
    }
  }

  @Override public final void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
      if (presenter != null) {
        presenter.setVisibility(View.VISIBLE);
      }
    } else {
      if (presenter != null) {
        presenter.setVisibility(View.GONE);
      }
    }
  }

  public String getUnitId() {
    return unitId;
  }

  public void setAdListener(MoreClickHandler adListener) {
    this.adListener = adListener;
  }

  public void setRandomIconMode(boolean enabled) {
    randomIconMode = enabled;
  }
}
