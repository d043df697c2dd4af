/*
 * Holds one name row: its id, its gender, three name strings (TA, EN, AR) and its meaning.
 * Identity rests on Name_id alone through equals and hashCode. Ordering, both natural and through
 * COMPARE_BY_EN_NAME, uses EN_Name instead. So two distinct names with the same English spelling
 * compare as 0 yet are not equal.
 */
package in.mimenex.islamicbabyname.model;

import java.util.Comparator;

public class BNames implements Comparable<BNames>{

    /**
     * Gives the same order as compareTo, for callers that need an explicit Comparator; a null
     * EN_Name on either side throws NullPointerException.
     */
    public static Comparator<BNames> COMPARE_BY_EN_NAME = new Comparator<BNames>() {
        @Override
        public int compare(BNames x, BNames y) {
            return x.EN_Name.compareTo(y.EN_Name);
        }
    };
    private int Name_id;
    private String Gender;
    private String TA_Name;
    private String EN_Name;
    private String AR_Name;
    private String NMeaning;

    public BNames(int Name_id, String Gender, String TA_Name, String EN_Name,String AR_Name,String NMeaning) {
        this.Name_id = Name_id;
        this.Gender = Gender;
        this.TA_Name = TA_Name;
        this.EN_Name = EN_Name;
        this.AR_Name = AR_Name;
        this.NMeaning = NMeaning;
    }


    public int compareTo(BNames another) {
        return (this.EN_Name.compareTo(another.EN_Name));
    }

    public int getName_id() {
        return Name_id;
    }

    public void setName_id(int Name_id) {
        this.Name_id = Name_id;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getTA_Name() {
        return TA_Name;
    }

    public void setTA_Name(String TA_Name) {
        this.TA_Name = TA_Name;
    }

    public String getEN_Name() {
        return EN_Name;
    }

    public void setEN_Name(String EN_Name) {
        this.EN_Name = EN_Name;
    }

    public String getAR_Name() {
        return AR_Name;
    }

    public void setAR_Name(String AR_Name) {
        this.AR_Name = AR_Name;
    }

    public String getNMeaning() {
        return NMeaning;
    }

    public void setNMeaning(String NMeaning) {
        this.NMeaning = NMeaning;
    }




    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For id 5 this gives 31 * 1 + 5 = 36; the text fields are left out, so hashes agree with
        // equals.
        result = prime * result + Name_id;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance is never equal to a BNames with
        // the same id.
        if (getClass() != obj.getClass())
            return false;
        BNames other = (BNames) obj;
        if (Name_id != other.Name_id)
            return false;
        return true;
    }


}
