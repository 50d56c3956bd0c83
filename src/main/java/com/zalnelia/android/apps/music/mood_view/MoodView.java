/*
 * A FrameLayout that inflates the mood layout, lists rows in a RecyclerView through a
 * MoodListLoader adapter, and toggles an inner container's visibility. A lifecycle object is
 * created lazily and gets onAttached when the view enters a window and onDetached when it leaves.
 * Outside edit mode, that object is a BraneNiaPresenter given a screen callback, which feeds rows
 * to the adapter and visibility to the container, along with a navigator and a manager from the
 * service locator. In edit mode an empty lifecycle is used, so the locator is never consulted.
 */
package com.zalnelia.android.apps.music.mood_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.ServiceLocator;
import app.branenia.MoodListLoader;
import app.branenia.BraneNiaLifecycle;
import app.branenia.BraneNiaPresenter;
import app.branenia.BraneNiaScreen;

import com.zalnelia.android.apps.music.R;

import kotlin.jvm.functions.Function0;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import ui.util.ViewUtils;

public final class MoodView extends FrameLayout {

  private final View rootView;
  private final View containerView;
  private final RecyclerView recyclerView;
  private final MoodListLoader adapter;
  /**
   * Built once on first access from onAttachedToWindow, then reused for every later attach and
   * detach, so reattaching the view keeps the same presenter.
   */
  private final Lazy<BraneNiaLifecycle> userAction = LazyKt.lazy(
          new Function0<BraneNiaLifecycle>() {
            @Override
            public BraneNiaLifecycle invoke() {
              return MoodView.this.createPresenter();
            }
          }
  );

  public MoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MoodView(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);
    // With this view passed as the parent, the layout's children are added to this FrameLayout and
    // the returned root is this view, which findView then searches.
    rootView = View.inflate(context, R.layout.mood_view, this);
    containerView = findView(R.id.mood_view_container);
    recyclerView = findView(R.id.mood_view_recycler_view);
    adapter = new MoodListLoader();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);
  }

  @NonNull
  private <T extends View> T findView(final int id) {
    return rootView.findViewById(id);
  }

  @NonNull
  private BraneNiaScreen createListener() {
    // Screen callback for the presenter: rows go straight to the adapter, and the selected flag
    // only shows or hides the inner container, not this whole view.
    return new BraneNiaScreen() {
      @Override
      public void showMoods(@NonNull List<?> rows) {
        adapter.submitMoods(rows);
      }

      @Override
      public void setSelected(boolean isVisible) {
        containerView.setVisibility(ViewUtils.INSTANCE.toVisibility(isVisible));
      }
    };
  }

  @NonNull
  private BraneNiaLifecycle createPresenter() {
    // True in layout-editor previews, where the service locator would not be consulted at all on
    // this path.
    if (isInEditMode()) {
      return new EditModeMoodAction();
    }
    return
            new BraneNiaPresenter(
                    createListener(),
                    ServiceLocator.accessor.getSectionNavigator(),
                    ServiceLocator.accessor.getMoodViewManager()
            );
  }

  @NonNull
  private BraneNiaLifecycle getUserAction() {
    return userAction.getValue();
  }

  // View's Callbacks

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    getUserAction().onAttached();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Detach runs before super, mirroring attach running after super, so the lifecycle is stopped
    // while the view is still attached.
    getUserAction().onDetached();
    super.onDetachedFromWindow();
  }
}
