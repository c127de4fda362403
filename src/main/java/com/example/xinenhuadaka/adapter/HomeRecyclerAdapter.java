/*
 * Builds a home screen list of exactly four fixed rows: a rotating image banner, a grid of
 * channels, a single title image and a grid of special offers, all drawn from one shared
 * SilderShowInfo.DataBean. getItemViewType maps positions 0 to 3 onto the four type constants,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts the
 * holder by position and calls its setData. Taps on the banner, channel grid and offer grid are
 * passed to three listeners supplied through the setter methods. setDataBean swaps the bean that
 * the holders read on their next bind.
 */
package com.example.xinenhuadaka.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.xinenhuadaka.R;
import com.example.xinenhuadaka.entity.SilderShowInfo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Read by the banner, title and offer holders on every bind; while it is null those three rows
     * skip setData and keep whatever they showed before.
     */
    private SilderShowInfo.DataBean dataBean;
    private OnBannerItemClickListener bannerItemClickListener;
    private OnChanelItemClickListener chanelItemClickListener;
    private OnSpecialItemClickListener specialItemClickListener;
    /**
     * The four type values equal the positions they are given for, so type 0 is position 0, type 3
     * is position 3.
     */
    public static final int banner = 0;
    public static final int chanel = 1;
    public static final int title = 2;
    public static final int specialOffer = 3;
    /**
     * Only a scratch value for getItemViewType; for a position outside 0 to 3 it would keep the
     * type last returned.
     */
    private int currenType = banner;
    private LayoutInflater layoutInflater;

    public HomeRecyclerAdapter(Context context, SilderShowInfo.DataBean dataBean) {
        this.context = context;
        this.dataBean = dataBean;
        layoutInflater = LayoutInflater.from(context);
        Log.e("HomeRecyclerAdapter", "构造");
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four regardless of the data held, one row per type, so the data
        // never adds or removes rows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own type, for example position 2 becomes title (2), which makes
        // RecyclerView build a separate holder kind per row.
        switch (position) {
            case 0:
                currenType = banner;
                break;
            case 1:
                currenType = chanel;
                break;
            case 2:
                currenType = title;
                break;
            case 3:
                currenType = specialOffer;
                break;
            default:
                break;

        }
        return currenType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are cast by position rather than by view type; this holds because each position
        // has its own type, so position 3 always receives a SpecialOfferHolder.
        if (position == 0) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            if (dataBean != null) {
                bannerHolder.setData();
            }
        } else if (position == 1) {
            // The channel row binds even with no data bean, because its setData reads nothing and
            // its grid is built in the constructor.
            ChanelHolder chanelHolder = (ChanelHolder) holder;
            chanelHolder.setData();
        } else if (position == 2) {
            TitleHolder titleHolder = (TitleHolder) holder;
            if (dataBean != null) {
                titleHolder.setData();
            }
        } else if (position == 3) {
            SpecialOfferHolder specialOfferHolder = (SpecialOfferHolder) holder;
            if (dataBean != null) {
                specialOfferHolder.setData();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("HomeRecyclerAdapter", "onCreateViewHolder");

        // Each type inflates its own layout with attachToRoot false, leaving RecyclerView to
        // attach the view; for example viewType 1 inflates layout_home_chanel into a ChanelHolder.
        if (viewType == banner) {
            Log.e("HomeRecyclerAdapter", "banner");
            return new BannerHolder(layoutInflater.inflate(R.layout.layout_home_banner, parent, false));
        } else if (viewType == chanel) {
            Log.e("HomeRecyclerAdapter", "chanel");
            return new ChanelHolder(layoutInflater.inflate(R.layout.layout_home_chanel, parent, false));
        } else if (viewType == title) {
            Log.e("HomeRecyclerAdapter", "title");
            return new TitleHolder(layoutInflater.inflate(R.layout.layout_home_title, parent, false));
        } else if (viewType == specialOffer) {
            Log.e("HomeRecyclerAdapter", "specialOffer");
            return new SpecialOfferHolder(layoutInflater.inflate(R.layout.layout_home_specialoffer, parent, false));
        }
        Log.e("HomeRecyclerAdapter", "null");
        return null;
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        private Banner banner;
        private ArrayList<String> imagePath;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            Log.e("HomeRecyclerAdapter", "BannerHolder");
            banner = itemView.findViewById(R.id.banner);
            //把Baner设置成圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is taken from the banner's current width and height, so it
                    // follows the measured size; the corner radius is 10 pixels.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            // Without clipping, the outline would only shape the shadow and the banner's images
            // would keep square corners.
            banner.setClipToOutline(true);
        }

        public void setData() {
            // A new path list is built on every bind, so the banner shows exactly the current
            // slider entries, e.g. three items in getSilder_list give three images.
            imagePath = new ArrayList<String>();
            Log.e("HomeRecyclerAdapter", "BannerHolder+++++++setData");
            // indicator style
            banner.setBannerStyle(1);
            for (SilderShowInfo.DataBean.SilderListBean bean : dataBean.getSilder_list()
            ) {
                imagePath.add(bean.getSrc());
            }

            // Images, loader, animation, click listener, delay and autoplay are all configured
            // before start(), which begins display with these settings.
            banner.setImages(imagePath);
            banner.setImageLoader(new MyLoader());
            banner.setBannerAnimation(Transformer.Default);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner gives the index of the tapped image, passed on unchanged to the
                    // outer banner listener.
                    bannerItemClickListener.onClick(position);
                }
            });
            // With autoplay on, the banner moves to the next image every 3000 ms.
            banner.setDelayTime(3000);
            banner.isAutoPlay(true);
            // indicator position
            banner.setIndicatorGravity(6);
            banner.start();

        }
    }

    /**
     * Loads each banner path with Glide and crops it to rounded corners of radius 10, matching the
     * rounded clip set on the banner itself.
     */
    class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //自定义圆角
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    public class ChanelHolder extends RecyclerView.ViewHolder {
        private RecyclerView rl_chanel;

        @SuppressLint("WrongConstant")
        public ChanelHolder(@NonNull View itemView) {
            super(itemView);

            Log.e("HomeRecyclerAdapter", "ChanelHolder");

            rl_chanel = itemView.findViewById(R.id.rl_chanel);
            // The grid is four columns wide and built once per holder; its inner adapter receives
            // only the context, so its content does not depend on the data bean.
            rl_chanel.setLayoutManager(new GridLayoutManager(context, 4));
            HomeChanelRecyclerAdapter homeChanelRecyclerAdapter = new HomeChanelRecyclerAdapter(context);
            homeChanelRecyclerAdapter.setOnItemClickListener(new HomeChanelRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Passes the tapped channel's position within the inner grid on to the outer
                    // channel listener.
                    chanelItemClickListener.onClick(position);
                }
            });
            rl_chanel.setAdapter(homeChanelRecyclerAdapter);
        }

        /**
         * Nothing to bind here, as the channel grid is fully set up in the constructor.
         */
        public void setData() {
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            Log.e("HomeRecyclerAdapter", "TitleHolder");
            iv = (ImageView) itemView.findViewById(R.id.iv_title);
        }

        public void setData() {
            // The title image is loaded from the bean's getBottom() value on every bind, replacing
            // the previous image.
            Glide.with(context).load(dataBean.getBottom()).into(iv);
            Log.e("HomeRecyclerAdapter", "TitleHolder+++++++setData");
            // Tapping the title image only shows a short toast.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(context, "title", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public class SpecialOfferHolder extends RecyclerView.ViewHolder {
        private RecyclerView rl_specialoffer;

        @SuppressLint("WrongConstant")
        public SpecialOfferHolder(@NonNull View itemView) {
            super(itemView);
            Log.e("HomeRecyclerAdapter", "SpecialOfferHolder");
            rl_specialoffer = (RecyclerView) itemView.findViewById(R.id.rl_specialoffer);
        }

        public void setData() {
            // A new layout manager and a new offer adapter are created on every bind, so the
            // three-column grid always reflects the current hot list.
            rl_specialoffer.setLayoutManager(new GridLayoutManager(context, 3));
            HomeSpecialOfferRecyclerAdapter homeSpecialOfferRecyclerAdapter = new HomeSpecialOfferRecyclerAdapter(context, dataBean.getHot_list());
            homeSpecialOfferRecyclerAdapter.setOnSpecialItemClickListener(new HomeSpecialOfferRecyclerAdapter.OnSpecialItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Passes the tapped offer's position within the inner grid on to the outer
                    // offer listener.
                    specialItemClickListener.onClick(position);
                }
            });
            rl_specialoffer.setAdapter(homeSpecialOfferRecyclerAdapter);
        }
    }

    public interface OnBannerItemClickListener {
        public void onClick(int position);
    }

    /**
     * Should be set before the banner can be tapped, since the banner click handler calls this
     * listener directly.
     */
    public void setOnBannerItemClickListener(OnBannerItemClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    public interface OnChanelItemClickListener {
        public void onClick(int position);
    }

    /**
     * Should be set before a channel can be tapped, since the channel click handler calls this
     * listener directly.
     */
    public void setOnChanelItemClickListener(OnChanelItemClickListener chanelItemClickListener) {
        this.chanelItemClickListener = chanelItemClickListener;
    }

    public interface OnSpecialItemClickListener {
        public void onClick(int position);
    }

    /**
     * Should be set before an offer can be tapped, since the offer click handler calls this
     * listener directly.
     */
    public void setOnSpecialItemClickListener(OnSpecialItemClickListener specialItemClickListener) {
        this.specialItemClickListener = specialItemClickListener;
    }

    /**
     * Replaces the data the rows are drawn from; call notifyDataSetChanged after it.
     */
    public void setDataBean(SilderShowInfo.DataBean dataBean) {
        // Passing null makes the banner, title and offer rows skip setData at the next bind.
        this.dataBean = dataBean;
    }
}
