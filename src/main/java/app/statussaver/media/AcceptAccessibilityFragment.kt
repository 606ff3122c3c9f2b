/*
 * Shows a policy-acceptance dialog whose continue button works only when its checkbox is ticked.
 * When ticked, it stores true under policyKey in the "SHARED_NAME" preferences, notifies the
 * hosting activity through AcceptAccessibilityListener and closes. The host activity must
 * implement that interface, because the listener is a cast of requireActivity() made on first use.
 * An instance rebuilt from saved state dismisses itself at once, so the dialog never survives
 * recreation.
 */
package app.statussaver.media

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.PolicyBinding
import com.savestatus.whatsappstatussaver.whatsappstatusdownloader.statusdownloader.statussaver.R
import java.io.Serializable

class AcceptAccessibilityFragment : DialogFragment()
{
    /**
     * Resolved on the first click, so a host that does not implement the interface fails with a
     * ClassCastException only at that point.
     */
    private val listener: AcceptAccessibilityListener by lazy {
        requireActivity() as AcceptAccessibilityListener
    }

    /**
     * Binds the already-inflated view, so it must not be touched before onCreateView returns; its
     * first use is in onViewCreated.
     */
    private val binding: PolicyBinding by lazy {
        DataBindingUtil.bind<PolicyBinding>(requireView())!!
    }

    private val prefs
        get() = requireContext().getSharedPreferences("SHARED_NAME", Context.MODE_PRIVATE)

    private val prefsEditor
        get() = prefs.edit()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The dialog is not kept after being recreated
        if(savedInstanceState != null)
            dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.view_accept_accessibility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the fragment is shown as a dialog; the transparent window background lets the
        // layout's own drawing show at the edges.
        val window: Window = dialog!!.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)


        binding.censalButton.setOnClickListener {
            dismiss()
        }

        binding.continueButton.setOnClickListener {
            if (binding.acceptPolicyCheckBox.isChecked)
            {
                // The flag is written before the listener runs, so a read of the same key from the
                // listener already sees true.
                prefsEditor.putBoolean(policyKey, true).apply()
                listener.onAcceptAccessibilityPermissionClick(it)
                dismiss()
            }
            else
            {
                Toast.makeText(context, R.string.please_accespt_to_contenue, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object
    {
        fun newInstance() = AcceptAccessibilityFragment()

        // Exposes the private key so other code can read the stored acceptance flag.
        fun getPolicyKey() = policyKey

        private val policyKey = "isAcceptAccessibilityPolicy"
    }

    interface AcceptAccessibilityListener : Serializable
    {
        fun onAcceptAccessibilityPermissionClick(view: View)
    }
}
