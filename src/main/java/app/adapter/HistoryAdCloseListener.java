package app.adapter;

import app.model.QrObject;

import app.ads2.AdClosedListener;

import app.callbacks.AppUtils;

import android.content.Intent;
import android.graphics.Bitmap;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeFromListActivity;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrFromListActivity;

import java.util.Objects;

/**
 * Listener class that handles actions to be performed when an advertisement fullscreen is closed
 * in the HistoryAdapter context. It determines the appropriate activity to start (either
 * BarCodeFromListActivity or ShowQrFromListActivity) based on the selected position of the
 * HistoryAdapter and the type of QR/barcode object being displayed.
 *
 * @param qrObject The QrObject associated with the clicked item in the HistoryAdapter,
 * representing the QR or barcode data to be displayed.
 * @param adapter The HistoryAdapter instance that triggered this listener. This is used to
 * access context-specific information like the clicked position and to start new activities.
 */
public final class HistoryAdCloseListener implements AdClosedListener {

    public final QrObject qrObject;
    public final HistoryAdapter adapter;

    public HistoryAdCloseListener(QrObject qrObject, HistoryAdapter adapter) {
        this.qrObject = qrObject;
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed() {
        // Stored before branching, so it is set even when clickedPosition is neither 0 nor 1 and
        // no screen opens.
        AppUtils.INSTANCE.setTempQrObject(qrObject);

        // Positions 0 and 1 open the same screens. They differ only in the selected mode stored.
        if (adapter.getClickedPosition() == 0) {
            // The created list and the favourites share mode 0; a favourite from the scanned table
            // (qrType 1) is deleted from that table by the detail screens.
            AppUtils.INSTANCE.setSelectedMode(qrObject.getQrType());

            // "Barcode" is compared case-sensitively here, unlike the lower-cased check in
            // bindItem. Other casings go to the QR screen unless the title is one of the nine
            // special labels.
            if (Objects.equals(qrObject.getTitle(), "Barcode") || HistoryAdapter.checkSpecialLabel(adapter, qrObject.getTitle())) {
                try {
                    // If the banner load or the activity start throws, the error is printed and no
                    // screen opens.
                    adapter.getBannerAdController().loadBanner(adapter.getActivity(), AppUtils.INSTANCE.getHistoryBannerEnabled());
                    Intent intent = new Intent(adapter.getActivity(), BarCodeFromListActivity.class);
                    intent.putExtra("colorValue", "#1b1b1b");
                    intent.putExtra("Value", qrObject.getContent());
                    AppUtils.INSTANCE.setShareTitle("Barcode");
                    AppUtils.INSTANCE.setShareText(qrObject.getContent());
                    adapter.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    adapter.getBannerAdController().loadBanner(adapter.getActivity(), AppUtils.INSTANCE.getHistoryBannerEnabled());
                    // makeQrBitmap may return null; the intent then carries a null "bitmap" extra.
                    Bitmap bitmap = HistoryAdapter.makeQrBitmap(adapter, qrObject.getContent());
                    Intent intent = new Intent(adapter.getActivity(), ShowQrFromListActivity.class);
                    intent.putExtra("bitmap", bitmap);
                    adapter.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (adapter.getClickedPosition() == 1) {
            AppUtils.INSTANCE.setSelectedMode(1);

            if (HistoryAdapter.checkSpecialLabel(adapter, qrObject.getTitle()) || Objects.equals(qrObject.getTitle(), "Barcode")) {
                try {
                    adapter.getBannerAdController().loadBanner(adapter.getActivity(), AppUtils.INSTANCE.getHistoryBannerEnabled());
                    Intent intent = new Intent(adapter.getActivity(), BarCodeFromListActivity.class);
                    intent.putExtra("colorValue", "#1b1b1b");
                    intent.putExtra("Value", qrObject.getContent());
                    AppUtils.INSTANCE.setShareTitle("Barcode");
                    AppUtils.INSTANCE.setShareText(qrObject.getContent());
                    adapter.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    adapter.getBannerAdController().loadBanner(adapter.getActivity(), AppUtils.INSTANCE.getHistoryBannerEnabled());
                    Bitmap bitmap = HistoryAdapter.makeQrBitmap(adapter, qrObject.getContent());
                    Intent intent = new Intent(adapter.getActivity(), ShowQrFromListActivity.class);
                    intent.putExtra("bitmap", bitmap);
                    adapter.getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
