/*
 * Lets a component inject dependencies into a FinishingInfoBottomSheetFragment instance.
 */
package ru.minezo.realty.block.dialog.finishingInfo;

public interface FinishingInfoBottomSheetFragment_GeneratedInjector {
  void injectFinishingInfoBottomSheetFragment(FinishingInfoBottomSheetFragment finishingInfoBottomSheetFragment);
}
