// Stand-in of the host platform: what happens to a subscription at the end of its term.
package org.cyberix.model.billing;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

@Embeddable
public class SubscriptionRenewal {

    public enum EndOfTermActionEnum {
        SUSPEND, TERMINATE
    }

    @Enumerated(EnumType.STRING)
    @Column(name = "end_of_term_action")
    private EndOfTermActionEnum endOfTermAction;

    @ManyToOne
    @JoinColumn(name = "renewal_termin_reason_id")
    private SubscriptionTerminationReason terminationReason;

    public EndOfTermActionEnum getEndOfTermAction() { return endOfTermAction; }
    public void setEndOfTermAction(EndOfTermActionEnum endOfTermAction) { this.endOfTermAction = endOfTermAction; }
    public SubscriptionTerminationReason getTerminationReason() { return terminationReason; }
    public void setTerminationReason(SubscriptionTerminationReason terminationReason) { this.terminationReason = terminationReason; }
}
