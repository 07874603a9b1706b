/*
 * Flattens a list of video groups into one list and shows each video as a square grid cell with
 * name, size, date, a selection toggle and a Glide-loaded thumbnail. Tapping a cell opens the file
 * in an external player through an ACTION_VIEW intent. Selection lives on each VideoItem, and
 * confirmDelete checks it before asking for confirmation. removeItem starts file deletion on a
 * background thread, drops the item from the list and notifies observers. thumbnailSize is
 * computed once in the constructor and applied in onCreateViewHolder.
 */
package app.videos;

import callbacks.ActionCallback;

import dialogs.AlertDialogBuilder;

import app.handlers.DialogActionHandler;

import videos.VideoGroup;
import videos.VideoItem;

import app.recycler.RecyclerAdapter;
import app.recycler.RecyclerViewHolder;

import app.request.RequestOptionsBase;

import app.schedule.ClickAction;

import app.support.Checks;
import app.support.ThreadUtil;

import app.target.ImageTarget;

import app.transform.CenterCropTransform;
import app.transform.CenterInsideTransform;
import app.transform.FitCenterTransform;
import app.transform.ScaleStrategy;

import app.ui.ActivityRef;

import utils.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ttstu.secretvideorecorder.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// A custom adapter to display the videos
public final class VideoListAdapter extends RecyclerAdapter implements View.OnClickListener {
    /**
     * Flattened VideoItem objects in group order. An index here is both the adapter position and
     * the tag stored on each cell.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Pattern puts hour and minute before day-month-year. The fixed US locale keeps the formatting
     * from varying with the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.US);
    public final ActionCallback callback;
    public final ActivityRef activity;
    /**
     * Stays 0 when the constructor gets a null activity.
     */
    public int thumbnailSize;

    public VideoListAdapter(List list, ActivityRef activityRef, ActionCallback actionCallback) {
        this.activity = activityRef;
        this.callback = actionCallback;
        // Copies every group's items in order. The getClass calls throw NullPointerException for a
        // null group or a null item.
        for (int i = 0; i < list.size(); i++) {
            VideoGroup videoGroup = (VideoGroup) list.get(i);
            videoGroup.getClass();
            ArrayList videos = videoGroup.items;
            VideoItem[] videoItems = (VideoItem[]) videos.toArray(new VideoItem[videos.size()]);
            for (int j = 0; j < videoItems.length; j++) {
                videoItems[j].getClass();
                items.add(videoItems[j]);
            }
        }
        // With no activity the cell size is never computed. Binding and clicks also read
        // this.activity, so they need it non-null.
        if (this.activity == null) {
            return;
        }
        Resources resources = this.activity.getResources();
        int columns = resources.getInteger(R.integer.media_gallery_video_columns);
        // Screen width minus one margin per gap (columns + 1 gaps) is split evenly across columns
        // and truncated. For example, 1080 px, an 8 px margin and 3 columns give (1080 − 32) / 3 =
        // 349.33, stored as 349.
        this.thumbnailSize = (int) ((resources.getDisplayMetrics().widthPixels - resources.getDimension(R.dimen.media_gallery_margin) * (columns + 1)) / columns);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // The get call bounds-checks the position. Every position then reports type 1, so
        // onCreateViewHolder builds item cells.
        this.items.get(i);
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        boolean isHeader = holder instanceof HeaderViewHolder;
        if (isHeader) {
            this.items.get(i).getClass();
            throw new ClassCastException();
        }
        // Fills the cell's texts from the item. Size is formatted by AppUtils, and the date by the
        // shared pattern.
        VideoItem mediaItem = (VideoItem) this.items.get(i);
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        viewHolder.nameText.setText(mediaItem.name);
        viewHolder.sizeText.setText(AppUtils.formatSize(mediaItem.size));
        viewHolder.dateText.setText(this.dateFormat.format(mediaItem.createDate));
        // The toggle icon mirrors the item's selected flag and is reset on every bind, because
        // recycled holders keep their last image.
        if (mediaItem.selected) {
            viewHolder.selectToggle.setImageResource(R.drawable.btn_selected_white);
        } else {
            viewHolder.selectToggle.setImageResource(R.drawable.btn_select_white);
        }
        viewHolder.selectToggle.setOnClickListener(new ClickAction(this, 1, mediaItem));
        viewHolder.nameText.setMaxLines(1);
        View view = viewHolder.itemView;
        // The tag is rewritten on each bind, so a recycled view carries its current position for
        // onClick to look up.
        view.setTag(i);
        view.setOnClickListener(this);
        view.setOnLongClickListener(new ItemLongClickListener(this, viewHolder, mediaItem));
        Context applicationContext = this.activity.getApplicationContext();
        // Fails fast when the activity has no application context yet.
        Checks.checkNotNull(applicationContext, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.get(applicationContext).requestManagerRetriever.get(applicationContext);
        String path = mediaItem.path;
        requestManager.getClass();
        // Builds a Drawable request for the file path, then applies a center-crop transform to it.
        RequestOptionsBase options = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(path);
        options.getClass();
        RequestBuilder builder = (RequestBuilder) options.transform(new CenterCropTransform());
        builder.getClass();
        ThreadUtil.assertMainThread();
        ImageView thumbnail = viewHolder.thumbnail;
        Checks.checkNotNull(thumbnail);
        // Load the thumbnail, adapting the options to the image view's scale type
        RequestOptionsBase viewOptions;
        // When flag bit 2048 is clear on the builder and the view has a scale type, a clone
        // receives an optional transform matched to that scale type. Cloning leaves builder itself
        // unchanged. FIT_XY borrows the center-inside transform. Other scale types, such as CENTER
        // or MATRIX, reuse builder as is.
        if (!RequestOptionsBase.isSet(builder.flags, 2048) && thumbnail.getScaleType() != null) {
            switch (thumbnail.getScaleType()) {
                case CENTER_CROP:
                    viewOptions = builder.clone().optionalTransform(ScaleStrategy.centerCrop, new CenterCropTransform());
                    break;
                case CENTER_INSIDE:
                    viewOptions = builder.clone().optionalTransform(ScaleStrategy.centerInside, new CenterInsideTransform());
                    viewOptions.scaleOnly = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    viewOptions = builder.clone().optionalTransform(ScaleStrategy.fitCenter, new FitCenterTransform());
                    viewOptions.scaleOnly = true;
                    break;
                case FIT_XY:
                    viewOptions = builder.clone().optionalTransform(ScaleStrategy.centerInside, new CenterInsideTransform());
                    viewOptions.scaleOnly = true;
                    break;
                default:
                    viewOptions = builder;
                    break;
            }
        } else {
            viewOptions = builder;
        }
        builder.glide.context.getClass();
        Class transcodeClass = builder.transcodeClass;
        ImageTarget target;
        // The target mode follows the transcode class: 0 for Bitmap, 1 for any Drawable subtype.
        // This request was built with Drawable.class, so mode 1 is used. Any other class is
        // rejected.
        if (Bitmap.class.equals(transcodeClass)) {
            target = new ImageTarget(thumbnail, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new ImageTarget(thumbnail, 1);
        }
        // Loads with builder into the target, passing the scale-adjusted options as a separate
        // argument.
        builder.into(target, viewOptions);
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 inflates a category header. Any other type inflates a square item cell sized
        // to thumbnailSize and caches its child views on the holder.
        if (i == 0) {
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_category, viewGroup, false);
            return new HeaderViewHolder(headerView);
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_itemrow, viewGroup, false);
        itemView.getLayoutParams().width = this.thumbnailSize;
        itemView.getLayoutParams().height = this.thumbnailSize;
        VideoViewHolder viewHolder = new VideoViewHolder(itemView);
        viewHolder.thumbnail = (ImageView) itemView.findViewById(R.id.photo);
        viewHolder.selectToggle = (ImageView) itemView.findViewById(R.id.select_toggle);
        viewHolder.sizeText = (TextView) itemView.findViewById(R.id.size);
        viewHolder.nameText = (TextView) itemView.findViewById(R.id.video_name);
        viewHolder.dateText = (TextView) itemView.findViewById(R.id.date);
        return viewHolder;
    }

    /**
     * Clears every selected flag, then notifies the whole list so each toggle icon rebinds.
     */
    public final void clearSelection() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof VideoItem) {
                ((VideoItem) this.items.get(i)).selected = false;
            }
        }
        observable.notifyChanged();
    }

    @Override
    public final void onClick(View view) {
        ActivityRef activityRef = this.activity;
        // Looks the item up by the position stored in the cell's tag at bind time.
        String path = ((VideoItem) this.items.get((Integer) view.getTag())).path;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            Uri uri;
            // Above API 23 (so from 24), the file is exposed as a content URI through the
            // FileProvider authority packageName + ".provider", and the intent grants read
            // permission. On 23 and below, a plain file URI is used.
            if (sdkInt > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(activityRef, activityRef.getPackageName() + ".provider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (sdkInt > Build.VERSION_CODES.M) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Sets the same URI again together with the video/mp4 MIME type, so a player app
                // can be matched.
                intent.setDataAndType(uri, "video/mp4");
                activityRef.startActivity(intent);
                return;
            }
        } catch (Exception e) {
            // Any exception while building the URI or starting the activity ends in a message
            // dialog instead of a crash.
            AppUtils.showMessageDialog(activityRef, activityRef.getString(R.string.delete), activityRef.getString(2131886136));
        }
    }

    public final void confirmDelete() {
        Context context = this.activity;
        int i = 0;
        // Counting stops at the first selected item, because only "none versus some" matters here.
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if ((this.items.get(i2) instanceof VideoItem) && ((VideoItem) this.items.get(i2)).selected) {
                i++;
            }
            if (i >= 1) {
                break;
            }
        }
        // With nothing selected, only an informational dialog is shown. Otherwise a cancelable
        // confirmation dialog is shown, and its positive action goes to DialogActionHandler with
        // this adapter.
        if (i < 1) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context);
            builder.setTitle(R.string.delete);
            builder.setContent(context.getText(R.string.no_item_selected));
            builder.addDefaultButton();
            builder.cancelable = true;
            builder.canceledOnTouchOutside = true;
            builder.show();
            return;
        }
        AlertDialogBuilder confirmBuilder = new AlertDialogBuilder(context);
        confirmBuilder.setTitle(R.string.delete);
        confirmBuilder.setContent(context.getText(R.string.delete_videos_timelapse));
        confirmBuilder.cancelable = true;
        confirmBuilder.canceledOnTouchOutside = true;
        confirmBuilder.addDefaultButton();
        confirmBuilder.setButtonText(android.R.string.cancel);
        confirmBuilder.positiveCallback = new DialogActionHandler(this, 18);
        confirmBuilder.show();
    }

    public final void removeItem(VideoItem mediaItem, boolean allowed) {
        String name = mediaItem.name;
        Context context = this.activity;
        // When deletion is not allowed, the item stays in the list and only a toast is shown.
        if (!allowed) {
            Toast.makeText(context.getApplicationContext(), context.getString(R.string.cannot_delete_files), Toast.LENGTH_LONG).show();
            return;
        }
        // File deletion runs on a new thread, while the item leaves the list and the view is
        // notified immediately, without waiting for deletion to finish.
        new Thread(new FileDeleteTask(mediaItem, 0)).start();
        this.items.remove(mediaItem);
        observable.notifyChanged();
        refreshItems();
        Toast.makeText(context.getApplicationContext(), context.getString(R.string.files_deleted), Toast.LENGTH_LONG).show();
    }

    public final void refreshItems() {
        for (int i = 0; i < this.items.size(); i++) {
            if ((this.items.get(i) instanceof VideoItem) && (this.items.get(i) instanceof VideoItem)) {
                ((VideoItem) this.items.get(i)).getClass();
            }
        }
    }
}
