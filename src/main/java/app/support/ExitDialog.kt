/*
 * Shows a non-cancelable exit prompt whose two buttons report to an ExitListener, and the buttons
 * are wired when the dialog is first created. Cancel dismisses the dialog before notifying the
 * listener. Confirm only notifies, so the dialog stays up until the listener ends the activity or
 * the process.
 */
package app.support

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.flipbottle.nearme.gamecenter.R
import com.evvenor.oppo.databinding.DialogExitBinding

class ExitDialog(context: Context, listener: ExitListener) : Dialog(context, R.style.my_dialog) {

  private val listener: ExitListener = listener

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DialogExitBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setCancelable(false)
    binding.tvCancel.setOnClickListener(::onCancelClick)
    binding.tvExit.setOnClickListener(::onConfirmClick)
  }

  private fun onCancelClick(view: View) {
    dismiss()
    listener.cancel()
  }

  private fun onConfirmClick(view: View) {
    listener.onConfirm()
  }

  interface ExitListener {
    fun onConfirm()
    fun cancel()
  }

}
