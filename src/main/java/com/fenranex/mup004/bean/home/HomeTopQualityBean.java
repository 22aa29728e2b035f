/*
 * Holds a boolean IsSearched flag and a list of DetailEntity items, each a title and ID.
 * DetailEntity defines value equality on those two strings, so entries can be compared or kept in
 * hash-based collections.
 */
package com.fenranex.mup004.bean.home;

import java.util.List;

public class HomeTopQualityBean {

    private boolean IsSearched;

    private List<DetailEntity> Detail;

    public void setIsSearched(boolean IsSearched) {
        this.IsSearched = IsSearched;
    }

    public void setDetail(List<DetailEntity> Detail) {
        this.Detail = Detail;
    }

    public boolean isIsSearched() {
        return IsSearched;
    }

    public List<DetailEntity> getDetail() {
        return Detail;
    }

    public class DetailEntity {
        private String Title;
        private String ID;

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public String getID() {
            return ID;
        }

        /**
         * Two entries are equal when Title and ID both match by String.equals; the enclosing bean
         * is not compared. A null Title or ID on this entry throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DetailEntity)) return false;

            DetailEntity that = (DetailEntity) o;

            if (!getTitle().equals(that.getTitle())) return false;
            return getID().equals(that.getID());
        }

        /**
         * Uses the same two fields as equals, so equal entries share a hash; Title "a" (97) and ID
         * "b" (98) give 31*97+98 = 3105.
         */
        @Override
        public int hashCode() {
            int result = getTitle().hashCode();
            result = 31 * result + getID().hashCode();
            return result;
        }
    }
}
