/*
 * Groups six card objects in one record; any card left unset stays null.
 */
package com.lc.shechipin.entity;

public class GiftCardInfo {
    public FreightCardBean freight_card;
    public UpkeepCardBean upkeep_card;
    public IdentifyCardBean identify_card;
    public MaintainCardBean maintain_card;
    public SterilizeCardBean sterilize_card;
    public SupportValueCardBean support_value_card;
}
