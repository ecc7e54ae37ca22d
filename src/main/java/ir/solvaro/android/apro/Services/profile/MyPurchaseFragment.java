/*
 * Lists the user's purchases and opens the invoice PDF for a chosen one. onViewCreated binds the
 * views and requests page 1 of the purchase list. purchaseListCallBack hands a non-empty list to
 * MyPurchaseListAdapter together with passPurchase. When the adapter calls passPurchase, the
 * purchase id goes to VoucherController, and voucherCallBack writes the returned body to a file
 * and asks another app to show it. A failed list load reports the problem and leaves the screen.
 */
package ir.solvaro.android.apro.Services.profile;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.profile.Adapter.MyPurchaseListAdapter;
import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.general.server.data.PurchaseApi;
import ir.solvaro.android.apro.general.server.data.PurchaseListController;
import ir.solvaro.android.apro.general.server.data.VoucherController;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;
import ir.solvaro.android.apro.general.server.model.List.request.PurchaseListRequest;
import ir.solvaro.android.apro.general.server.model.List.response.PurchaseListResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.apache.commons.io.IOUtils;

public class MyPurchaseFragment extends Fragment {

    private RecyclerView purchaseListRecycler;
    private ConstraintLayout progress;
    private TextView empty;
    /**
     * One request object is kept for the fragment; only page 1 is ever set, so later pages are not
     * loaded here.
     */
    private PurchaseListRequest purchaseListRequest = new PurchaseListRequest();

    private PurchaseApi.VoucherCallBack voucherCallBack = new PurchaseApi.VoucherCallBack() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onResponse(ResponseBody response) {
            // Reading the whole body with response.bytes() and writing the file happen on a
            // background thread, with the body held in memory in one piece.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // Saves into a subfolder named application/pdf of the app's external files
                        // directory, always as invoice.pdf, so each voucher overwrites the
                        // previous one.
                        File path = Objects.requireNonNull(getActivity()).getExternalFilesDir("application/pdf");
                        File file = new File(path, "invoice" + ".pdf");
                        FileOutputStream fos = new FileOutputStream(file);
                        IOUtils.write(response.bytes(), fos);

                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));

                        // Points at the same file. FileProvider turns it into a content URI under
                        // the authority given here, which must match a provider declared for the
                        // app.
                        File newFile = new File(getActivity().getExternalFilesDir("application/pdf"), "invoice.pdf");
                        Uri contentUri = FileProvider.getUriForFile(getActivity(), "ir.solvaro.android.apro.provider", newFile);
                        // A missing PDF viewer is ignored here, and any other exception in writing
                        // or opening is swallowed by the outer catch, so the user sees no message.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(contentUri, "application/pdf");
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The read grant lets the viewer app open the content URI without
                            // access to this app's storage.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    } catch (Exception ignored) {

                    }
                    return null;
                }
            }.execute();
        }

        @Override
        public void onFailure(String s) {
            GeneralUtility.OnFailure(getActivity(), null, null, null);
        }

        @Override
        public void onError(MessageError messageError) {
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
        }
    };

    /**
     * The adapter calls this with the tapped purchase. A storage permission request is made before
     * the voucher call, and the purchase id is sent as a string.
     */
    private InterfaceForPassData.PassPurchase passPurchase = purchases -> {
        GeneralUtility.GetStoragePermission(getActivity());
        CheckBookStatusRequest checkBookStatusRequest = new CheckBookStatusRequest();
        checkBookStatusRequest.setPurchaseId(String.valueOf(purchases.getId()));
        new VoucherController(voucherCallBack).start(checkBookStatusRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    };


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_purchase, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        getPurchaseRequest();
    }

    private void findViews(View view) {
        purchaseListRecycler = view.findViewById(R.id.purchase_list);
        progress = view.findViewById(R.id.progress);
        empty = view.findViewById(R.id.empty);
    }


    /**
     * Sets the page number before each call; the token comes from MySharedPreferences.
     */
    private void getPurchaseRequest() {
        purchaseListRequest.setPageNumber(1);
        new PurchaseListController(purchaseListCallBack).start(purchaseListRequest, MySharedPreferences.getInstance(getActivity()).getToken());
    }

    private PurchaseApi.PurchaseListCallBack purchaseListCallBack = new PurchaseApi.PurchaseListCallBack() {
        @Override
        public void onResponse(PurchaseListResponse purchaseListResponse) {
            // A null or empty list hides the progress view and shows the empty message instead of
            // the list.
            if (purchaseListResponse.getPurchases() != null && purchaseListResponse.getPurchases().size() != 0) {
                progress.setVisibility(View.GONE);
                MyPurchaseListAdapter adapter = new MyPurchaseListAdapter(getActivity(), purchaseListResponse.getPurchases(), passPurchase);
                purchaseListRecycler.setAdapter(adapter);
                purchaseListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            } else {
                progress.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(String s) {
            GeneralUtility.OnFailure(getActivity(), null, null, null);
            // After the problem is reported, the back action leaves the screen, since there is no
            // list to show.
            Objects.requireNonNull(getActivity()).onBackPressed();
        }

        @Override
        public void onError(MessageError messageError) {
            GeneralUtility.OnError(getActivity(), null, null, null, messageError.getMessage());
            Objects.requireNonNull(getActivity()).onBackPressed();
        }
    };
}
