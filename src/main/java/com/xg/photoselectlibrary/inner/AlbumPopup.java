/*
 * Shows a full-screen drop-down list of photo albums below an anchor view. show() builds the
 * PopupWindow, loads the albums into a static field and attaches AlbumAdapter, which renders each
 * album's cover and a name with its count. Row taps go to AlbumItemClickListener and taps on the
 * surrounding layout go to PopupDismissListener. Both listeners reach back into the
 * package-private popupWindow and activity fields.
 */
package com.xg.photoselectlibrary.inner;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xg.photoselectlibrary.ImageLoader;
import com.xg.photoselectlibrary.R;

import java.util.List;

public class AlbumPopup {

    /**
     * Static, so it is shared by every AlbumPopup; it stays null until show() runs, and the
     * adapter reads it on every call.
     */
    private static List<AlbumBean> albums;
    PopupWindow popupWindow;

    public AlbumPopup(Activity activity) {
        this.activity = activity;
    }

    Activity activity;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.window_photo_album_list, null);
        //create popup
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //set animation style
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Being focusable and outside-touchable with a non-null background lets outside taps and
        // the back key dismiss the window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //background transparent
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        LinearLayout linearPop = (LinearLayout) view.findViewById(R.id.linear_pop);
        ListView listAlbum = (ListView) view.findViewById(R.id.lv_album_list);
        //click empty area to close popup window
        linearPop.setOnClickListener(new PopupDismissListener(this));
        //load albums
        albums = AlbumManager.loadAlbums(activity);
        listAlbum.setAdapter(new AlbumAdapter());
        //show popup
        popupWindow.showAsDropDown(anchor);
    }


    class AlbumAdapter extends BaseAdapter {
        /**
         * Exposes the enclosing popup so AlbumItemClickListener can reach its activity and window.
         */
        final AlbumPopup albumPopup = AlbumPopup.this;

        private ImageLoader imageLoader = new ImageLoader(activity);

        private AlbumAdapter() {}

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int position) {
            return albums.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a new row is inflated and gets its child views cached in a ViewHolder tag;
            // recycled rows reuse that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.album_list_item, parent, false);
                holder = new ViewHolder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
                holder.albumName = (TextView) convertView.findViewById(R.id.tv_album_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AlbumBean album = albums.get(position);
            // Clears any cover left from a recycled row's previous album before loadInto sets this
            // album's cover.
            holder.thumbnail.setImageBitmap(null);
            imageLoader.loadInto(album.getCoverPath(), holder.thumbnail);
            // For example, a name "Camera" with a count of 12 shows as "Camera ( 12 )".
            holder.albumName.setText(album.getName() + " ( " + album.getCount() + " )");
            convertView.setOnClickListener(new AlbumItemClickListener(this, album));
            return convertView;
        }


        class ViewHolder {
            ImageView thumbnail;
            TextView albumName;
        }
    }


}
