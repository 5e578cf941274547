/*
 * Lists the three selection states an AI type choice can have.
 */
package com.privovio.datingvoice.ui.view.boarding.model

enum class AiTypeState {
    IsSelected,
    UnSelected,
    FullUnSelected;
}
