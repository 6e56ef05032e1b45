/*
 * Base for ViewBinding fragments: subclasses supply the binding and a back-press handler.
 * onCreateView connects that handler to the activity's back dispatcher for the lifecycle of the
 * view, and onViewCreated then calls the onPermissionGranted hook. allPermissionsGranted checks
 * every entry in the permission list.
 */
package br.com.branovia.camerax.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding>(
    private val fragmentLayout: Int
) : Fragment() {

    /**
     * Must be usable by onCreateView, which returns this binding's root as the fragment's view.
     */
    abstract val binding: B

    abstract fun onBackPressed()

    /**
     * Lazy, so requireContext runs on first read and the fragment must be attached then. From
     * Android Q this is a relative DCIM path; below Q it is an absolute path under the app's
     * external DCIM files directory.
     */
    protected val outputDirectory: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "${Environment.DIRECTORY_DCIM}/VPCameraX/"
        else "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)}/VPCameraX/"
    }

    /**
     * Mutable only so the apply block can append ACCESS_MEDIA_LOCATION, giving five permissions to
     * check on Q and above and four below.
     */
    private val permissions = mutableListOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(Manifest.permission.ACCESS_MEDIA_LOCATION)
        }
    }

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionGranted()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        binding.root.keepScreenOn = true

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, whatever the permission state; overrides can call
        // allPermissionsGranted to decide.
        onPermissionGranted()
    }

    open fun onPermissionGranted() {

    }

    protected fun allPermissionsGranted() = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

}
