/*
 * JAXB binding for a status element whose six flags are all XML boolean attributes, five of them
 * required and one optional. Fields are bound directly; the is-getters and setters only read and
 * assign them.
 */
package fr.jallaren.structureadresseftth.model.commun;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatutLigneFTTHType")
public class StatutLigneFTTHType {

    /**
     * Primitive flags default to false, so a missing attribute reads the same as an explicit
     * false, and marshalling always writes every one of them.
     */
    @XmlAttribute(name = "existant", required = true)
    protected boolean existant;
    @XmlAttribute(name = "raccordable", required = true)
    protected boolean raccordable;
    @XmlAttribute(name = "commercialisable", required = true)
    protected boolean commercialisable;
    /**
     * Boxed so that an absent attribute stays null and is omitted on output, unlike the primitive
     * flags; callers of isActifFibreDediee must handle null before unboxing.
     */
    @XmlAttribute(name = "actifFibreDediee")
    protected Boolean actifFibreDediee;
    @XmlAttribute(name = "actif", required = true)
    protected boolean actif;
    @XmlAttribute(name = "rompu", required = true)
    protected boolean rompu;

    public boolean isExistant() {
        return existant;
    }

    public void setExistant(boolean value) {
        this.existant = value;
    }

    public boolean isRaccordable() {
        return raccordable;
    }

    public void setRaccordable(boolean value) {
        this.raccordable = value;
    }

    public boolean isCommercialisable() {
        return commercialisable;
    }

    public void setCommercialisable(boolean value) {
        this.commercialisable = value;
    }

    public Boolean isActifFibreDediee() {
        return actifFibreDediee;
    }

    public void setActifFibreDediee(Boolean value) {
        this.actifFibreDediee = value;
    }

    public boolean isActif() {
        return actif;
    }

    public void setActif(boolean value) {
        this.actif = value;
    }

    public boolean isRompu() {
        return rompu;
    }

    public void setRompu(boolean value) {
        this.rompu = value;
    }

}
