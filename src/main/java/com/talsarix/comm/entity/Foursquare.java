package com.talsarix.comm.entity;

/**
 * A Foursquare venue that a post can be placed at. Every venue has a location.
 */
public class Foursquare {
    private String name;
    private Location location = new Location();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Where a venue is: its coordinates and its address on one line.
     */
    public static class Location {
        private double latitude;
        private double longitude;
        private String completeAddress;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getCompleteAddress() {
            return completeAddress;
        }

        public void setCompleteAddress(String completeAddress) {
            this.completeAddress = completeAddress;
        }
    }
}
