CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Acid', 'ఆమ్లం');
INSERT INTO words VALUES (2, 'Atom', 'పరమాణువు');
INSERT INTO words VALUES (3, 'Molecule', 'అణువు');
INSERT INTO words VALUES (4, 'Salt', 'లవణం');
