CREATE TABLE words (id INTEGER PRIMARY KEY, word TEXT, meaning TEXT);
INSERT INTO words VALUES (1, 'Addition', 'కూడిక');
INSERT INTO words VALUES (2, 'Subtraction', 'తీసివేత');
INSERT INTO words VALUES (3, 'Multiplication', 'గుణకారం');
INSERT INTO words VALUES (4, 'Division', 'భాగహారం');
