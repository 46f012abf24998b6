// Stand-in of the host platform: validity period (columns valid_from / valid_to).
package org.cyberix.model;

import java.util.Date;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;

@Embeddable
public class DatePeriod {

    @Column(name = "valid_from")
    private Date from;

    @Column(name = "valid_to")
    private Date to;

    public Date getFrom() { return from; }
    public void setFrom(Date from) { this.from = from; }
    public Date getTo() { return to; }
    public void setTo(Date to) { this.to = to; }
}
