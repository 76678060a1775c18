package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The scan tab's bottom sheets (tags "format_selector" and "scan_results"), dismissed with its view. */
class ScanResultSheet : BottomSheetDialogFragment()
