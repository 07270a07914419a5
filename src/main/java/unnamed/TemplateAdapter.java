/*
 * Shows the asset thumbnails of one category in a RecyclerView and routes taps either to opening a
 * template or, for locked items, to a dialog offering a rewarded ad or premium. The constructor
 * lists file names from the category's asset folder. onBindViewHolder sizes each card, loads its
 * image with Glide, shows a lock overlay at fixed positions per category unless the user is
 * premium, and installs a tap handler. Taps are throttled adapter-wide. A locked tap stores the
 * selection, and onRewardEarned reads it after the ad to open that same template.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytanex.storymaker.activity.ActivityBuyPremium;
import com.cytanex.storymaker.activity.HomeActivityPro;

import java.util.ArrayList;
import java.util.Arrays;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ThumbnailViewHolder> implements RewardedAdHelper.Listener {

    public final String tag = "RewardedAd";

    /**
     * Set on every accepted tap, locked or not; onRewardEarned reads this and selectedIndex to
     * open the template after a reward.
     */
    public String selectedCategory;
    public int selectedIndex;

    public String category;
    /**
     * Order is as returned by the asset listing; adapter positions index directly into it. It
     * stays null if listing fails.
     */
    public ArrayList<String> fileNames;

    /**
     * Replaced with a new helper every time the purchase dialog opens.
     */
    public RewardedAdHelper rewardHelper;

    /**
     * Set to this adapter on a locked tap; onRewardEarned reads its activity.
     */
    public TemplateAdapter parentAdapter;
    public Activity activity;

    /**
     * Shared by all rows, so one accepted tap blocks taps on every item for 3000 ms. It starts at
     * construction time, which is why firstClick lets the first tap through.
     */
    public long lastClickTime = System.currentTimeMillis();
    public boolean firstClick;

    public TemplateAdapter(Activity context, String category) {
        this.activity = context;
        this.category = category;

        Log.e("MethodCall", "SmTemplateItemsAdapter");
        if (rewardHelper == null) {
            Log.e("MethodCall", "Ad Loaded");
        }

        try {
            // Lists "Thumbnails/<category>"; the same path is used to build the image URI in
            // onBindViewHolder.
            this.fileNames = new ArrayList<>(Arrays.asList(context.getAssets().list("Thumbnails/" + category)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        firstClick = true;
    }

    /**
     * Registers itself as the row's click listener and forwards each tap, with the holder's
     * current adapter position, to the listener set on the latest bind.
     */
    public class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardView cardView;
        public ImageView thumbnailView;
        public RelativeLayout lockOverlay;
        public OnItemClickListener itemClickListener;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            thumbnailView = itemView.findViewById(R.id.ivThumbnailImage);
            lockOverlay = itemView.findViewById(R.id.lockOverlay);
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // The position comes from the holder at tap time rather than from the bind, so it
            // reflects later moves in the list.
            this.itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("MethodCall", "onCreateViewHolder");

        return new ThumbnailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThumbnailViewHolder holder, final int position) {
        Log.e("pos", "" + position);

        // Width is the screen width divided by 3.8, truncated, and height keeps a 16:9 ratio. For
        // example, 1080 px gives a width of 284 and a height of 504.
        int cardWidth = (int) (ScreenUtils.getScreenWidth(activity) / 3.8d);

        holder.cardView.getLayoutParams().width = cardWidth;
        holder.cardView.getLayoutParams().height = (int) (cardWidth * 1.7777777777777777d);

        // Loads the same asset path the constructor listed; the cast requires the activity to be a
        // FragmentActivity.
        Glide.with((FragmentActivity) this.activity).load(Uri.parse("file:///android_asset/Thumbnails/" + this.category + "/" + this.fileNames.get(position))).into(holder.thumbnailView);

        Log.e("category", "" + category);
        // Premium hides every lock; otherwise, each branch below locks a fixed set of positions,
        // and categories without a branch never change the overlay.
        if (AdConfig.isPremium) {
            holder.lockOverlay.setVisibility(View.GONE);
        } else if (category.equals("Brush")) {
            if (position == 8 || position == 6 || position == 5 || position==1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Simple")) {
            if (position == 5 || position == 3  || position ==1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Forests")) {
            if (position == 8 || position == 7 || position == 6 || position == 2 || position==1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Pinpur")) {
            if (position == 7 || position == 6 || position == 2 || position==1 || position==1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Candy")) {
            if (position == 5 || position == 2 || position==1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Birthday")) {
            if (position == 5 || position ==4 || position==2 || position==0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Vintage")) {
            if (position == 6 || position == 5 || position==2 || position==0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Oceans")) {
            if (position == 7 || position == 4 || position ==3 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Roundel")) {
            if (position == 7 || position == 6 || position== 3 || position==2 || position == 1 || position==0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Summer")) {
            if (position == 4 || position ==2 || position == 1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("JShine")) {
            if (position == 6 || position == 4 || position== 2) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Christmas")) {
            if (position == 4 || position == 3 || position== 1 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Mothers Day")) {
            if (position == 4 || position == 3 || position== 1 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Islamic Holidays")) {
            if (position == 4 || position == 3|| position == 1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Love")) {
            if (position == 5 || position == 2|| position == 1) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("White Christmas")) {
            if (position == 3 || position == 2) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Danyah")) {
            if (position == 8 || position == 7|| position == 3 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Clean")) {
            if (position==4 || position == 3 || position== 1 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        } else if (category.equals("Deserts")) {
            if (position == 6 || position == 3 || position == 2 || position == 0) {
                holder.lockOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.lockOverlay.setVisibility(View.GONE);
            }
        }


        //click event of single item in recyclerView
        holder.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                long currentTime = System.currentTimeMillis();

                // Example: with the last accepted tap at 10000 ms, a tap at 12500 is ignored and
                // one at 13000 is accepted.
                if (firstClick || currentTime - lastClickTime >= 3000) {
                    lastClickTime = currentTime;
                    firstClick = false;

                    // Lock state is read from the overlay itself, so it always matches what the
                    // bind decided, including the premium case.
                    if (holder.lockOverlay.getVisibility() == View.VISIBLE) {
                        AppConfig.lockedTemplateSelected = true;

                        selectedIndex = pos;
                        selectedCategory = category;

                        // Set the parentAdapter to the instance of TemplateAdapter
                        parentAdapter = TemplateAdapter.this;

                        // Only the dialog opens here; the template opens later through
                        // onRewardEarned.
                        TemplateAdapter.launchRewardDialog(TemplateAdapter.this);
                    } else {
                        AppConfig.lockedTemplateSelected = false;
                        selectedCategory = category;
                        selectedIndex = pos;

                        // Outside HomeActivityPro, an unlocked tap only records the selection.
                        if (activity instanceof HomeActivityPro) {
                            // The template name is the file name with ".jpg" removed; for example,
                            // "t1.jpg" becomes "t1".
                            AppConfig.requestPermissionAndOpen(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE,selectedCategory,fileNames.get(pos).replace(".jpg",""),null);
                        }
                    }
                }
            }
        });
    }

    public static void launchRewardDialog(TemplateAdapter adapter) {
        adapter.showRewardDialog();
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor's asset listing failed and fileNames stayed null.
        return this.fileNames.size();
    }

    public final void showRewardDialog() {
        // preload the rewarded ad.
        rewardHelper = new RewardedAdHelper(this.activity, TemplateAdapter.this);
        // The helper was just created, so this normally starts a load while the dialog is shown.
        if (!rewardHelper.isLoaded()) {
            rewardHelper.load();
        }

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_purchase);
        // Back presses and outside touches cannot close it; only the close icon, premium and
        // watch-ad paths dismiss it.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // Full width, height fitted to content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent so the layout's own shape shows instead of the default window frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        final ImageView close_dialog = dialog.findViewById(R.id.close_dialog);
        final ImageView ivStar = dialog.findViewById(R.id.image_star);
        final ImageView image_banner = dialog.findViewById(R.id.image_banner);
        final FrameLayout lytWatchAd = dialog.findViewById(R.id.lyt_watch_ad);
        final FrameLayout lytBuyPremium = dialog.findViewById(R.id.lyt_buy_premium);

        ivStar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.star_animation));

        Glide.with(activity).load(R.drawable.premium_banner).into(image_banner);


        close_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lytBuyPremium.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the premium screen and closes the dialog; the stored selection is left as
                // it is.
                Intent intent = new Intent(activity, ActivityBuyPremium.class);
                activity.startActivity(intent);
                dialog.dismiss();

            }
        });

        lytWatchAd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If the ad is not ready yet, another load is requested, and the dialog stays open
                // so the user can tap again.
                if (rewardHelper.isLoaded()) {
                    rewardHelper.show();
                    dialog.dismiss();
                } else {
                    rewardHelper.load();
                }
            }
        });



    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onRewardEarned() {
        // Reopens the template chosen on the locked tap, using the category and index stored then,
        // and raises the global reward flag first.
        AppConfig.rewardEarned = true;
        if (parentAdapter.activity instanceof HomeActivityPro) {
            AppConfig.requestPermissionAndOpen(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE,selectedCategory,fileNames.get(selectedIndex).replace(".jpg",""),null);
        }
    }

    @Override
    public void onAdFailedToShow() {
    }
}
