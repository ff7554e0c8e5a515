/*
 * Drives the wallet screen under Robolectric for three members with separate phone numbers. Each
 * member is set up through Member calls before start() and the wallet is then opened by tapping
 * R.id.rel_wallet. One test counts and searches the transaction and withdrawal lists, one follows
 * the increase-credit dialog to the deposit page, and one walks the settlement dialog from its
 * SHEBA errors to what gets saved. The lists are read through static fields of
 * TransactionListFragment and TransactionFragment.
 */
package com.obnovan.bar.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.obnovan.bar.project.Backend;
import com.obnovan.bar.project.R;
import com.obnovan.bar.project.Screens;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.listeners.TransactionFragment;
import app.ui.listeners.TransactionListFragment;
import app.ui.listeners.WalletFragment;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Twenty-four digits; dropping the first digit gets the wrong-SHEBA error, and the slice
     * substring(4, 12), "70000000", finds the withdrawal in search.
     */
    static final String SHEBA = "120170000000123456789012";

    @Test
    public void transactionsAndWithdrawalsAreListedAndSearched() throws Exception {
        Member member = new Member("09121231201", null);
        member.credited(30000, "کارت به کارت");
        // Bank info is registered between the two credits; the wallet then lists three
        // transactions, two deposits and a withdrawal (برداشت), and one entry on the withdrawals
        // tab.
        member.emit("set_bank_info", new JSONObject().put("sheba", SHEBA).put("type", 1), "response_notif");
        member.credited(20000, "واریز نقدی");
        member.start();

        WalletFragment wallet = (WalletFragment) member.tap(R.id.rel_wallet);
        // Both lists fill later, so waitFor polls until each static adapter is set before any
        // count is read.
        assertTrue(Screens.waitFor(() -> TransactionListFragment.transactions.getAdapter() != null
                && TransactionFragment.transactionsList.getAdapter() != null));
        assertEquals(3, TransactionListFragment.adapter.getItemCount());
        assertEquals(1, TransactionFragment.transactionsAdapter.getItemCount());
        Screens.pass(100);
        assertTrue(Screens.texts(TransactionListFragment.transactions).containsAll(List.of("واریز", "20,000 تومان", "برداشت", "30,000 تومان")));

        wallet.getView().findViewById(R.id.iv_search).performClick();
        Screens.pass(500);
        assertEquals(View.VISIBLE, wallet.getView().findViewById(R.id.rel_sv).getVisibility());
        EditText search = wallet.getView().findViewById(R.id.et_sv);
        // Only the cash deposit's text contains نقدی, so 1 of 3 rows stays; the count is checked
        // straight after setText, with no wait.
        search.setText("نقدی");
        assertEquals(1, TransactionListFragment.adapter.getItemCount());

        wallet.getView().findViewById(R.id.tv_withdraw).performClick();
        Screens.pass(100);
        search.setText("999");
        assertEquals(0, TransactionFragment.transactionsAdapter.getItemCount());
        // On the withdrawals tab the same box filters withdrawals: "999" matched nothing, while
        // this slice of the SHEBA matches, so the search covers the SHEBA number.
        search.setText(SHEBA.substring(4, 12));
        assertEquals(1, TransactionFragment.transactionsAdapter.getItemCount());
        Screens.pass(100);
        // The withdrawal's status reads در انتظار تسویه, awaiting settlement.
        assertTrue(Screens.texts(TransactionFragment.transactionsList).contains("در انتظار تسویه"));
    }

    @Test
    public void increaseCreditOpensTheDepositPageWithThePickedOrTypedAmount() throws Exception {
        Member member = new Member("09121231202", null);
        member.start();
        WalletFragment wallet = (WalletFragment) member.tap(R.id.rel_wallet);

        wallet.getView().findViewById(R.id.rel_increase_credit).performClick();
        Dialog credit = ShadowDialog.getLatestDialog();
        ((NumberPicker) credit.findViewById(R.id.np_increase_credit)).setValue(3);
        credit.findViewById(R.id.tv_payment).performClick();
        // The started intent's data is the deposit page with amount and member id as query
        // parameters, and the dialog closes after the click.
        assertEquals(Backend.url() + "deposit?amount=50000&mem_id=" + member.id, Screens.started(member.main).getDataString());
        assertFalse(credit.isShowing());

        wallet.getView().findViewById(R.id.rel_increase_credit).performClick();
        credit = ShadowDialog.getLatestDialog();
        EditText typed = credit.findViewById(R.id.et_your_price);
        typed.setText("125000");
        // Commas are inserted as the digits are typed, yet the URL below carries the bare 125000.
        assertEquals("125,000", typed.getText().toString());
        credit.findViewById(R.id.tv_payment).performClick();
        String page = Screens.started(member.main).getDataString();
        assertEquals(Backend.url() + "deposit?amount=125000&mem_id=" + member.id, page);

        // The page reports پرداخت نشد (not paid) and the account still has no transactions, so
        // opening the deposit page alone credits nothing.
        assertTrue(Backend.get(page).contains("پرداخت نشد"));
        JSONObject account = (JSONObject) member.emit("get_account_detail", "{}", "response_account_detail");
        assertEquals(0, account.getJSONArray("account_transactions").length());
    }

    @Test
    public void settlementRefusesAShortShebaAndKeepsAndShowsTheGivenOne() throws Exception {
        Member member = new Member("09121231203", null);
        member.credited(40000, "کارت به کارت");
        member.start();
        WalletFragment wallet = (WalletFragment) member.tap(R.id.rel_wallet);

        wallet.getView().findViewById(R.id.rel_clearing).performClick();
        Dialog clearing = ShadowDialog.getLatestDialog();
        EditText sheba = clearing.findViewById(R.id.et_sheba_number);
        clearing.findViewById(R.id.tv_register_clearing).performClick();
        // An empty field gets the enter-SHEBA error; the 23-digit value next gets the wrong-SHEBA
        // error and the dialog stays open.
        assertEquals("شماره شبا را وارد کنید", String.valueOf(sheba.getError()));
        sheba.setText(SHEBA.substring(1));
        clearing.findViewById(R.id.tv_register_clearing).performClick();
        assertEquals("شماره شبا اشتباه است", String.valueOf(sheba.getError()));
        assertTrue(clearing.isShowing());

        sheba.setText(SHEBA);
        clearing.findViewById(R.id.tv_register_clearing).performClick();
        assertFalse(clearing.isShowing());
        assertTrue(Screens.waitFor(() -> Screens.messageShown("اطلاعات بانکی ثبت شد.")));

        wallet.getView().findViewById(R.id.rel_clearing).performClick();
        EditText shown = ShadowDialog.getLatestDialog().findViewById(R.id.et_sheba_number);
        // Reopening the dialog fills the field with the saved SHEBA, which arrives later, hence
        // the wait.
        assertTrue(Screens.waitFor(() -> SHEBA.equals(shown.getText().toString())));
        JSONArray withdrawals = (JSONArray) member.emit("get_my_withdrawals", "{}", "response_my_withdrawals");
        // The withdrawal is for the whole 40000 credited, returned as a string.
        assertEquals("40000", withdrawals.getJSONObject(0).getString("amount"));
    }
}
