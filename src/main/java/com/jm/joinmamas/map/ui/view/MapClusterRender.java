/*
 * Draws each user as one avatar marker and never groups users into a cluster icon. The marker
 * layout is inflated once into an IconGenerator. For each rendered item the online badge is
 * toggled, the avatar is loaded into the shared image view, and the rendered bitmap becomes the
 * marker icon. All items reuse the same views, so each icon is whatever they hold when makeIcon
 * runs.
 */
package com.jm.joinmamas.map.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.jm.joinmamas.R;
import com.jm.joinmamas.api.images.ImageProvider;

public class MapClusterRender extends DefaultClusterRenderer<UserMarker> {

    private Activity activity;

    private final IconGenerator iconGenerator;
    private final ImageProvider imageProvider;

    private ImageView avatarView;
    private ImageView onlineStatusView;

    private ClusterManager<UserMarker> clusterManager;

    public MapClusterRender(Context context,
                            GoogleMap map,
                            ClusterManager<UserMarker> clusterManager,
                            Activity activity, ImageProvider imageProvider) {
        super(context, map, clusterManager);
        this.activity = activity;

        iconGenerator = new IconGenerator(activity);
        this.imageProvider = imageProvider;

        View view = activity.getLayoutInflater().inflate(R.layout.map_user_marker, null);
        iconGenerator.setContentView(view);
        avatarView = (ImageView) view.findViewById(R.id.image);
        onlineStatusView = (ImageView) view.findViewById(R.id.online_status);
        // With a null background the icon holds only the layout's own content.
        iconGenerator.setBackground((Drawable) null);

        this.clusterManager = clusterManager;
    }

    @Override
    protected void onClusterItemRendered(UserMarker userMarker, Marker googleMarker) {

        // The badge is GONE rather than INVISIBLE for offline users, so it takes no space in the
        // icon.
        onlineStatusView.setVisibility(userMarker.getUser().isOnline() ? View.VISIBLE : View.GONE);

        // A user without a photo gives a null id, and the loader is then called with null and a
        // transparent placeholder.
        Integer photoId = userMarker.getUser().getPhoto() != null ? userMarker.getUser().getPhoto().getId()
                : null;
        imageProvider.loadPhotoIdSized(avatarView,
                photoId,
                android.R.color.transparent, (int) activity.getResources().getDimension(R.dimen.usercard_avatar_size));

        // makeIcon renders the shared view as it is at this call.
        googleMarker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
    }

    /**
     * Left empty, so markers start with default options until onClusterItemRendered sets the icon.
     */
    @Override
    protected void onBeforeClusterItemRendered(UserMarker user, MarkerOptions markerOptions) {


    }

    /**
     * Returns false for every cluster, so each item is drawn as its own marker whatever the
     * cluster size.
     */
    @Override
    public boolean shouldRenderAsCluster(Cluster<UserMarker> cluster) {
        return false;
    }

}
