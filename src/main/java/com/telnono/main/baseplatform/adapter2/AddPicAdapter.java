/*
 * Shows picked picture paths in rows from publish_talk_addpic_item. An empty entry shows the
 * add-picture placeholder with its delete icon hidden. A non-empty entry shows its delete icon and
 * the sampled bitmap if the file exists. Taps on either image go to PicClickListener, which
 * forwards the position and the tapped view's id to the picListener held by BaseListAdapter.
 */
package com.telnono.main.baseplatform.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.main.baseplatform.R;
import com.telnono.main.baseplatform.photo.PhotoHelper;
import com.telnono.main.baseplatform.util.StringUtil;

import java.io.File;

public class AddPicAdapter extends BaseListAdapter<String> {
    private int maxCount;

    public AddPicAdapter(Context c, Handler handler, int maxCount) {
        super(c, handler);
        this.maxCount = maxCount;
    }

    /**
     * Rows are recycled: a new view gets its holder as a tag, and a reused view gets its holder
     * back from the tag.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        AddPicViewHolder holder;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.publish_talk_addpic_item, null);
            holder = new AddPicViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AddPicViewHolder) view.getTag();
        }

        final String item = getItem(position);

        if (!StringUtil.isEmpty(item)) {
            holder.deletePicView.setVisibility(View.VISIBLE);
            //防止删除图片后传过来之前删除的图片，报错，如果图片不存在，就不显示
            if (new File(item).exists()) {
                Bitmap bitmap = PhotoHelper.decodeSampled(item);//耗cpu，耗内存。
                holder.addPicView.setImageBitmap(bitmap);
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                    System.gc();
                }
            } else {
                // Clears the image so a recycled row does not keep showing a previous picture when
                // the file is gone.
                holder.addPicView.setImageBitmap(null);
            }
        } else {
            // Empty entries act as the add slot: delete is hidden and the add_pic drawable is
            // shown.
            holder.deletePicView.setVisibility(View.GONE);
            holder.addPicView.setImageBitmap(null);
            holder.addPicView.setBackgroundResource(R.drawable.add_pic);
        }

        // Both views share one listener class; onClick tells them apart by view id.
        holder.addPicView.setOnClickListener(new PicClickListener(holder, position, item));
        holder.deletePicView.setOnClickListener(new PicClickListener(holder, position, item));

        return view;
    }

    private static class AddPicViewHolder {
        ImageView addPicView;
        ImageView deletePicView;

        public AddPicViewHolder(View view) {
            addPicView = (ImageView) view.findViewById(R.id.add_pic_iv);
            deletePicView = (ImageView) view.findViewById(R.id.delete_pic_iv);
        }
    }

    class PicClickListener implements View.OnClickListener {
        private AddPicViewHolder holder;
        private int position;
        private String picPath;

        PicClickListener(AddPicViewHolder holder, int position, String picPath) {
            this.holder = holder;
            this.position = position;
            this.picPath = picPath;
        }

        @Override
        public void onClick(View v) {
            // The action passed on is the tapped view's id, so callers compare it with
            // R.id.delete_pic_iv or R.id.add_pic_iv. picListener is read at click time, so a
            // listener set after binding is still used.
            if (v.getId() == R.id.delete_pic_iv) {
                OnPicActionListener l = picListener;
                if (l != null) {
                    l.onPicAction(position, R.id.delete_pic_iv);
                }
            } else if (v.getId() == R.id.add_pic_iv) {
                OnPicActionListener l = picListener;
                if (l != null) {
                    l.onPicAction(position, R.id.add_pic_iv);
                }
            }
        }
    }
}
