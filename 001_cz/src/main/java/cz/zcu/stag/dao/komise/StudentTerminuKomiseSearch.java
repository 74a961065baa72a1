/*
 * Holds kkdyidno and lang, which are bound by property name into the student query.
 */
package cz.zcu.stag.dao.komise;

import cz.zcu.util.text.TextUtils;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class StudentTerminuKomiseSearch {

    private int kkdyidno = -1;

    private String lang = TextUtils.LOCALE_CZ.getLanguage();

}
