CREATE TABLE food (food TEXT, fooddesc TEXT, foodpix TEXT);
CREATE TABLE outlet (name TEXT, location TEXT, food TEXT, address TEXT, hours TEXT, closeday TEXT, cuisine TEXT, category TEXT, currency TEXT, budget TEXT, outletpix1 TEXT, outletpix2 TEXT, story TEXT, latitude REAL, longitude REAL, breakfast INTEGER, lunch INTEGER, tea INTEGER, dinner INTEGER, supper INTEGER);
