/*
 * Lists the user states that a module ordering can target, each tied to the string key used in
 * ordering responses. fromSerializedName turns a key into its constant.
 */
package com.elbevia.app.data.entity.dle

enum class DLEStatus(val serializedName: String) {
    NO_HISTORY("no_box_history"),
    BOX_SHIPPED_RECENTLY("0_6_days_after_shipped"),
    PAUSED_SUBSCRIPTION("paused_skipped"),
    STOPPED_SUBSCRIPTION("cancelled"),
    SUSPENDED_SUBSCRIPTION("declined"),
    BETWEEN_BOXES("7_4_days_before_next_box"),
    LOGGED_OUT("logged_out_skeleton"),
    NEW_SUBSCRIBER("0_2_days_after_sub"),
    HAS_PROCESSING_BOX("rebill_processing"),
    NSRQ("nsrq"),
    NEXT_BOX_SHIPS_SOON("3_days_before_next"),
    BM2_BETWEEN_ORDERS("7_days_after_box_shipped_8_days_before_next_bill"),
    BM2_NEXT_BILL_DATE_NEARING("4_to_7_days_before_next_bill_date"),
    BM2_NEXT_BILL_DATE_IN_A_FEW_DAYS("0_to_3_days_before_next_bill_date"),
    BM2_EMPTY_SCHEDULED_CART("empty_scheduled_cart_zombie_box"),
    GUEST_FSC_WELCOME("guest_welcome_starter_set_selected_not_chk_out"),
    UNKNOWN("unknown_status");

    companion object {
        /**
         * Scans the constants in declaration order and matches case-sensitively, so "Cancelled"
         * gives UNKNOWN. Because every key is distinct, at most one constant can match.
         */
        fun fromSerializedName(name: String): DLEStatus {
            // Unmatched names, like the literal "unknown_status", map to UNKNOWN.
            return values().firstOrNull { it.serializedName == name } ?: UNKNOWN
        }
    }
}
