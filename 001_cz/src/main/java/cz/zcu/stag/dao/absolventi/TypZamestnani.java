/*
 * Serializable bean pairing an Integer id with an obor string and a profese string, exposed
 * through plain accessors. It has no equals or hashCode, so two instances compare equal only when
 * they are the same object. toString prints all three fields, with null shown as "null".
 */
package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;

public class TypZamestnani implements Serializable {

    Integer id;

    String obor;

    String profese;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getObor() {
        return obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public String getProfese() {
        return profese;
    }

    public void setProfese(String profese) {
        this.profese = profese;
    }


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TypZamestnani");
        sb.append("{id=").append(id);
        sb.append(", obor='").append(obor).append('\'');
        sb.append(", profese='").append(profese).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
