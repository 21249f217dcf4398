package com.raldelio.crosswinds;

public class Weather {

    public static double headwind (int rwyHdg, int windHdg, int windSpeed)
    {
       // wind straight from behind: full tailwind
       if (Math.abs(windHdg - rwyHdg) == 180)
          return windSpeed * -1d;
    
       // The angle is wind minus runway heading. Runway 90 with wind 120 at 10kt gives a 8.7kt
       // headwind and a 5kt crosswind from the right.
       return (windSpeed * Math.cos(Math.toRadians(windHdg - rwyHdg)));
        
    } // end headwind()
 
     public static double crosswind (int rwyHdg, int windHdg, int windSpeed)
     {
        // wind straight from behind: no crosswind
        if (Math.abs(windHdg - rwyHdg) == 180)
            return windSpeed * 0;
 
        return (windSpeed * Math.sin(Math.toRadians(windHdg - rwyHdg)));	
              
    } // end crosswind()
	
} // end Weather
