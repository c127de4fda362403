/*
 * Connects ImageShowActivity's annotated view fields and its click handler to the views in its
 * inflated layout, and later undoes that connection. The constructor looks up each of the 18 view
 * ids under a source view, casts the view into the matching activity field, keeps its own
 * reference to it, and installs a click listener that forwards to target.onViewClicked. unbind
 * reverses both steps: it nulls the activity fields, then clears and drops each stored view's
 * listener. A binding can be cleared only once; a second unbind throws.
 */
package com.example.xinenhuadaka.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xinenhuadaka.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind, which is also how a repeated unbind
     * is detected.
     */
    private ImageShowActivity target;

    /**
     * Private references to the bound views, kept separately from the activity's fields so that
     * unbind can still reach each view to remove its listener after the activity fields are
     * nulled.
     */
    private View viewPicPager;
    private View viewTvPicBg;
    private View viewTvPicFrom;
    private View viewLyPicFromParent;
    private View viewIvPreviewLine;
    private View viewBtIvSave;
    private View viewBtIvOriginal;
    private View viewTvPicIndex;
    private View viewIvLike;
    private View viewTvLike;
    private View viewLyLike;
    private View viewBtIvForward;
    private View viewRyBars;
    private View viewImageViewerGuideLeft;
    private View viewImageViewerGuideRight;
    private View viewImageViewerGuide;
    private View viewRyIvRootView;
    private View viewIvBack;

    @UiThread
    public ImageShowActivity_ViewBinding(ImageShowActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method so that such an error identifies what failed to bind.
        view = Utils.findRequiredView(source, R.id.picPager, "field 'mViewPager' and method 'onViewClicked'");
        // castView checks that the found view has the declared field type, here ViewPager, and
        // throws with the same kind of descriptive message otherwise.
        target.mViewPager = Utils.castView(view, R.id.picPager, "field 'mViewPager'", ViewPager.class);
        viewPicPager = view;
        // DebouncingOnClickListener drops a further click that arrives before its posted re-enable
        // runs, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same find, cast, store and forward sequence as the pager, for the background image.
        view = Utils.findRequiredView(source, R.id.tvPicBg, "field 'tvPicBg' and method 'onViewClicked'");
        target.tvPicBg = Utils.castView(view, R.id.tvPicBg, "field 'tvPicBg'", ImageView.class);
        viewTvPicBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Text view bound with its own debounced forwarding listener.
        view = Utils.findRequiredView(source, R.id.tvPicFrom, "field 'tvPicFrom' and method 'onViewClicked'");
        target.tvPicFrom = Utils.castView(view, R.id.tvPicFrom, "field 'tvPicFrom'", TextView.class);
        viewTvPicFrom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container layout is bound too, so taps on its own area also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.lyPicFromParent, "field 'lyPicFromParent' and method 'onViewClicked'");
        target.lyPicFromParent = Utils.castView(view, R.id.lyPicFromParent, "field 'lyPicFromParent'", LinearLayout.class);
        viewLyPicFromParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Image view bound the same way; all of these listeners share the one onViewClicked entry
        // point.
        view = Utils.findRequiredView(source, R.id.ivPreviewLine, "field 'ivPreviewLine' and method 'onViewClicked'");
        target.ivPreviewLine = Utils.castView(view, R.id.ivPreviewLine, "field 'ivPreviewLine'", ImageView.class);
        viewIvPreviewLine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id and field name differ here: bt_iv_save binds to field btIvSave.
        view = Utils.findRequiredView(source, R.id.bt_iv_save, "field 'btIvSave' and method 'onViewClicked'");
        target.btIvSave = Utils.castView(view, R.id.bt_iv_save, "field 'btIvSave'", ImageView.class);
        viewBtIvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id btIvOriginal binds to field change; the listener set here is later replaced by
        // the one the activity's init installs on change.
        view = Utils.findRequiredView(source, R.id.btIvOriginal, "field 'change' and method 'onViewClicked'");
        target.change = Utils.castView(view, R.id.btIvOriginal, "field 'change'", ImageView.class);
        viewBtIvOriginal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The index label is bound for both text updates and clicks; the activity writes to it
        // from init and onPageSelected.
        view = Utils.findRequiredView(source, R.id.tvPicIndex, "field 'tvPicIndex' and method 'onViewClicked'");
        target.tvPicIndex = Utils.castView(view, R.id.tvPicIndex, "field 'tvPicIndex'", TextView.class);
        viewTvPicIndex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like icon, bound with the shared forwarding listener.
        view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
        viewIvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like count text, bound the same way.
        view = Utils.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
        viewTvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Parent layout of the like views, bound separately so its own area also forwards clicks.
        view = Utils.findRequiredView(source, R.id.lyLike, "field 'lyLike' and method 'onViewClicked'");
        target.lyLike = Utils.castView(view, R.id.lyLike, "field 'lyLike'", LinearLayout.class);
        viewLyLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The only Button in the set; castView checks the Button type.
        view = Utils.findRequiredView(source, R.id.btIvForward, "field 'btIvForward' and method 'onViewClicked'");
        target.btIvForward = Utils.castView(view, R.id.btIvForward, "field 'btIvForward'", Button.class);
        viewBtIvForward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bar container, cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.ryBars, "field 'ryBars' and method 'onViewClicked'");
        target.ryBars = Utils.castView(view, R.id.ryBars, "field 'ryBars'", RelativeLayout.class);
        viewRyBars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Left guide image, cast to ImageView.
        view = Utils.findRequiredView(source, R.id.imageViewerGuideLeft, "field 'imageViewerGuideLeft' and method 'onViewClicked'");
        target.imageViewerGuideLeft = Utils.castView(view, R.id.imageViewerGuideLeft, "field 'imageViewerGuideLeft'", ImageView.class);
        viewImageViewerGuideLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Right guide image, bound in the same way.
        view = Utils.findRequiredView(source, R.id.imageViewerGuideRight, "field 'imageViewerGuideRight' and method 'onViewClicked'");
        target.imageViewerGuideRight = Utils.castView(view, R.id.imageViewerGuideRight, "field 'imageViewerGuideRight'", ImageView.class);
        viewImageViewerGuideRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Guide container, cast to RelativeLayout.
        view = Utils.findRequiredView(source, R.id.imageViewerGuide, "field 'imageViewerGuide' and method 'onViewClicked'");
        target.imageViewerGuide = Utils.castView(view, R.id.imageViewerGuide, "field 'imageViewerGuide'", RelativeLayout.class);
        viewImageViewerGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Root layout of the screen, also forwarding its clicks.
        view = Utils.findRequiredView(source, R.id.ryIvRootView, "field 'ryIvRootView' and method 'onViewClicked'");
        target.ryIvRootView = Utils.castView(view, R.id.ryIvRootView, "field 'ryIvRootView'", RelativeLayout.class);
        viewRyIvRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view; among all these forwarded clicks it is the only one onViewClicked acts
        // on, by finishing the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so that the field can be nulled before the activity's fields are
        // cleared.
        ImageShowActivity target = this.target;
        // A null target means unbind already ran, so the second call fails rather than clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to the layout views.
        target.mViewPager = null;
        target.tvPicBg = null;
        target.tvPicFrom = null;
        target.lyPicFromParent = null;
        target.ivPreviewLine = null;
        target.btIvSave = null;
        target.change = null;
        target.tvPicIndex = null;
        target.ivLike = null;
        target.tvLike = null;
        target.lyLike = null;
        target.btIvForward = null;
        target.ryBars = null;
        target.imageViewerGuideLeft = null;
        target.imageViewerGuideRight = null;
        target.imageViewerGuide = null;
        target.ryIvRootView = null;
        target.ivBack = null;

        // Each stored view loses its listener, which held a reference to the activity, and then
        // the stored reference is dropped.
        viewPicPager.setOnClickListener(null);
        viewPicPager = null;
        viewTvPicBg.setOnClickListener(null);
        viewTvPicBg = null;
        viewTvPicFrom.setOnClickListener(null);
        viewTvPicFrom = null;
        viewLyPicFromParent.setOnClickListener(null);
        viewLyPicFromParent = null;
        viewIvPreviewLine.setOnClickListener(null);
        viewIvPreviewLine = null;
        viewBtIvSave.setOnClickListener(null);
        viewBtIvSave = null;
        // The view behind the change field is cleared here too, whichever listener it holds at
        // this point.
        viewBtIvOriginal.setOnClickListener(null);
        viewBtIvOriginal = null;
        viewTvPicIndex.setOnClickListener(null);
        viewTvPicIndex = null;
        viewIvLike.setOnClickListener(null);
        viewIvLike = null;
        viewTvLike.setOnClickListener(null);
        viewTvLike = null;
        viewLyLike.setOnClickListener(null);
        viewLyLike = null;
        viewBtIvForward.setOnClickListener(null);
        viewBtIvForward = null;
        viewRyBars.setOnClickListener(null);
        viewRyBars = null;
        viewImageViewerGuideLeft.setOnClickListener(null);
        viewImageViewerGuideLeft = null;
        viewImageViewerGuideRight.setOnClickListener(null);
        viewImageViewerGuideRight = null;
        viewImageViewerGuide.setOnClickListener(null);
        viewImageViewerGuide = null;
        viewRyIvRootView.setOnClickListener(null);
        viewRyIvRootView = null;
        // The back view is cleared last, completing the teardown; after this the binding holds no
        // views and no target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
