/*
 * Shows a bottom sheet with the payment amount and a group of payment method radio buttons, each
 * shown or hidden by a string flag in Constant. The listener and the amount come either from the
 * two-argument constructor or, when the sheet is re-created through the no-argument constructor,
 * from the parent fragment and the saved "amount" argument. Picking an option passes the checked
 * button's view id to the listener and closes the sheet.
 */
package com.app.filmywood;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.filmywood.util.Constant;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PaymentDialogFragment extends BottomSheetDialogFragment {

    RadioClickedListener radioClickedListener;
    private String amount;
    public PaymentDialogFragment(){
    }

    /**
     * The amount is also stored in the arguments Bundle so that it can be read back in
     * onCreateView after the system rebuilds the fragment through the empty constructor.
     */
    public PaymentDialogFragment(RadioClickedListener radioClickedListener, String amount){
        this.radioClickedListener = radioClickedListener;
        this.amount = amount;
        Bundle args = new Bundle();
        args.putString("amount", amount);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.payment_select_dialog_fragment, container, false);
        // a sheet that the system re-creates gets its amount from the arguments and its listener from the parent
        if (radioClickedListener == null) {
            // The parent fragment has to implement RadioClickedListener, or this cast throws
            // ClassCastException.
            radioClickedListener = (RadioClickedListener) getParentFragment();
            amount = getArguments().getString("amount");
        }

        TextView amountTv = view.findViewById(R.id.amount_tv);
        RadioButton paytmButton = view.findViewById(R.id.paytm);
        RadioButton upiButton = view.findViewById(R.id.upi);
        RadioButton razorButton = view.findViewById(R.id.razor);
        RadioButton bhimUpiButton = view.findViewById(R.id.bhimUpi);
        RadioButton stripeButton = view.findViewById(R.id.stripe);

        amountTv.setText("₹ "+amount);

        RadioGroup radioGroup = view.findViewById(R.id.selected_option_radio_button_payment);

        // Each flag shows its button only when it equals the exact string "true"; any other value,
        // such as "false" or "TRUE", hides it.
        if (Constant.is_upi.equals("true")){
            upiButton.setVisibility(View.VISIBLE);
        }else {
            upiButton.setVisibility(View.GONE);
        }

        if (Constant.is_stripe.equals("true")){
            stripeButton.setVisibility(View.VISIBLE);
        }else {
            stripeButton.setVisibility(View.GONE);
        }

        // The BHIM UPI button is hidden whatever the flags hold.
        bhimUpiButton.setVisibility(View.GONE);

        if (Constant.isRazor.equals("true")){
            razorButton.setVisibility(View.VISIBLE);
        }else {
            razorButton.setVisibility(View.GONE);
        }

        if (Constant.paytm_base.equals("true")){
            paytmButton.setVisibility(View.VISIBLE);
        }else {
            paytmButton.setVisibility(View.GONE);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

                // selectedId is the view id of the checked RadioButton, such as R.id.upi, so the
                // listener compares it with those ids; dismissing right after means one selection
                // closes the sheet.
                radioClickedListener.selectedPaymentMethod(selectedId);
                dismiss();
            }
        });

        return view;
    }

    public interface RadioClickedListener{
        void selectedPaymentMethod(int id);
    }
}
