CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Browser', 'విహారిణి');
INSERT INTO words VALUES (2, 'Download', 'దిగుమతి');
INSERT INTO words VALUES (3, 'Password', 'సంకేతపదం');
INSERT INTO words VALUES (4, 'Website', 'జాలస్థలి');
